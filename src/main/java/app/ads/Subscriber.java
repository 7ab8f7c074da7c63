package app.ads;

/**
 * Gets the lifecycle of the activity it is registered for in SubscriberRegistry.
 */
public interface Subscriber {
    void onPause();

    void onResume();

    void onDestroy();
}
