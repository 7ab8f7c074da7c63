package gdpr;

/**
 * Gets the outcome of ConsentManager.init (AdManager's listener: firebase_auth_api.LoggingListener).
 */
public interface ConsentListener {
}
