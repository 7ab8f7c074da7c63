package app.gdpr;

/**
 * The stored consent decision (StorageManager.getConsentSettings/setConsentSettings): status, the
 * type code (1 to 3), the time it was given in epoch milliseconds, the version of the consent
 * text, and the age the user stated (-1 when none; it is not stored).
 */
public final class ConsentRecord {
    public ConsentStatus status = ConsentStatus.UNKNOWN;
    public int type = 1;
    public long time;
    public int version;
    public int age = -1;

    /**
     * A record is valid once a decision has been given.
     */
    public final boolean isValid() {
        return status != ConsentStatus.UNKNOWN;
    }

    /**
     * A decision stands until it is reset, so a read record needs no refresh.
     */
    public final void refresh() {
    }
}
