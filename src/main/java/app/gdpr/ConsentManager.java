package app.gdpr;

import android.app.Activity;

import gdpr.ConsentListener;

/**
 * Consent back end (ConsentUMPImpl, loaded by name in BaseApplication). init asks for consent when
 * needed and reports to the listener; getLastConsent is the last resolved status.
 */
public interface ConsentManager {
    void init(Activity activity, ConsentListener listener);

    boolean canRequestAds();

    ConsentStatus getLastConsent();

    void reset();

    String consentStatusName();
}
