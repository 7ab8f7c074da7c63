package gdpr;

/**
 * Gets the outcome of ConsentManager.init (AdManager's listener: firebase_auth_api.s_2).
 */
public interface ConsentListener {
}
