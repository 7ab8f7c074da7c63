// Stand-in for the UMP SDK's main-thread handler.
package support;

import android.os.Handler;
import android.os.Looper;

public final class UiHandler {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
