/*
 * Receives a consent record plus whether personal consent applies.
 */
package app.gdpr;

public interface ConsentInfoListener {
    void onConsentInfoUpdate(ConsentRecord consentStatus, boolean personalConsent);
}
