// Stand-in for the UMP SDK's ConsentInformation: the stored consent status and the info-update
// state.
package support;

import consent.ConsentInformation;

public final class ConsentInformationImpl implements ConsentInformation {
    public final ConsentSdk state;
    public final ConsentStorage storage;
    public final ConsentInfoExecutor infoExecutor = new ConsentInfoExecutor();
    public final Object lock = new Object();
    public boolean infoUpdateRequested;

    ConsentInformationImpl(ConsentSdk sdk) {
        state = sdk;
        storage = new ConsentStorage(sdk.application);
    }

    public int getConsentStatus() {
        return storage.preferences.getInt("consent_status", 0);
    }

    /**
     * Forgets the status, the recorded choice and the available form.
     */
    public void reset() {
        storage.preferences.edit().clear().commit();
        synchronized (lock) {
            infoUpdateRequested = false;
        }
        state.form.set(null);
    }
}
