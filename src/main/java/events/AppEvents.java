package events;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Application-wide event bus. Listeners register themselves in the public list (locked by its
 * users); dispatch posts a Message with the event code to each of them on the main looper.
 */
public class AppEvents {
    private static AppEvents instance;

    public final List<AppEventListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized AppEvents instance() {
        if (instance == null)
            instance = new AppEvents();
        return instance;
    }

    public void dispatch(final int what) {
        List<AppEventListener> targets;
        synchronized (listeners) {
            targets = new ArrayList<>(listeners);
        }
        for (final AppEventListener listener : targets) {
            handler.post(() -> listener.handleEventMessage(Message.obtain(null, what)));
        }
    }
}
