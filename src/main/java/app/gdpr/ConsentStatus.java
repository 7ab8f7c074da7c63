package app.gdpr;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONAL_CONSENT_ONLY,
    PERSONAL_CONSENT,
    AUTOMATIC_PERSONAL_CONSENT,
    NOT_REQUIRED,
    REQUIRED,
    OBTAINED;

    /**
     * True only for PERSONAL_CONSENT and AUTOMATIC_PERSONAL_CONSENT. Every other status, UNKNOWN
     * included, gives false.
     */
    public final boolean isPersonalConsent() {
        return this == AUTOMATIC_PERSONAL_CONSENT || this == PERSONAL_CONSENT;
    }

}
