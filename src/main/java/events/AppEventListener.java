package events;

import android.os.Message;

/**
 * Receives the application events that AppEvents dispatches (Message.what is the event code).
 */
public interface AppEventListener {
    void handleEventMessage(Message msg);
}
