/*
 * Consent states; only PERSONAL_CONSENT and AUTOMATIC_PERSONAL_CONSENT count as personal consent,
 * and apply does nothing when the analytics manager or its analytics object is null.
 */
package app.gdpr;

import app.ads.AdManager;
import app.ads.AnalyticsManager;

/**
 * ConsentFragment saves these by ordinal, so the order of the constants is part of the saved
 * state.
 */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONAL_CONSENT_ONLY,
    PERSONAL_CONSENT,
    AUTOMATIC_PERSONAL_CONSENT,
    NOT_REQUIRED,
    REQUIRED,
    OBTAINED;

    public final boolean isPersonalConsent() {
        return this == AUTOMATIC_PERSONAL_CONSENT || this == PERSONAL_CONSENT;
    }

    /**
     * Hands the decision to analytics: personalised ads are allowed only with personal consent.
     */
    public final void apply() {
        AnalyticsManager analyticsManager = AdManager.getInstance().analyticsManager;
        if (analyticsManager != null && analyticsManager.analytics != null) {
            analyticsManager.analytics.allowPersonalizedAds(isPersonalConsent());
        }
    }

}
