package app.gdpr;

/**
 * Callback held by the consent store (StorageManager.payload) for the consent record it saves.
 */
public interface ConsentCallback {
}
