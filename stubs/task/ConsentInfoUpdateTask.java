// Stand-in for the UMP SDK's consent-info update. The geography comes from the request's debug
// settings when they name a test device, else from the system property "ump.geography" (1 EEA,
// 2 outside the EEA, the default). Outside the EEA consent is NOT_REQUIRED; in the EEA it is
// REQUIRED, unless already OBTAINED, and a form is made available.
package task;

import android.app.Activity;

import app.consent.ConsentEventListener;
import app.consent.ConsentResult;
import debug.DebugSettings;
import support.ConsentInfoExecutor;
import support.ConsentInformationImpl;
import support.ConsentSdk;
import support.FormSource;
import support.UiHandler;

public final class ConsentInfoUpdateTask implements Runnable {
    public final ConsentInfoExecutor executor;
    public final Activity activity;
    public final ConsentResult parameters;
    public final Runnable onUpdated;
    public final ConsentEventListener onFailed;

    public ConsentInfoUpdateTask(ConsentInfoExecutor executor, Activity activity, ConsentResult parameters,
                                 Runnable onUpdated, ConsentEventListener onFailed) {
        this.executor = executor;
        this.activity = activity;
        this.parameters = parameters;
        this.onUpdated = onUpdated;
        this.onFailed = onFailed;
    }

    @Override
    public void run() {
        ConsentSdk sdk = ConsentSdk.from(activity);
        ConsentInformationImpl information = sdk.information;
        DebugSettings debug = parameters.config;
        int geography = debug != null && debug.testDevice && debug.geography != 0
                ? debug.geography : Integer.getInteger("ump.geography", 2);
        int status;
        if (geography == 1) {
            status = information.getConsentStatus() == 3 ? 3 : 2;
            sdk.form.set(new FormSource(sdk));
        } else {
            status = 1;
            sdk.form.set(null);
        }
        information.storage.preferences.edit().putInt("consent_status", status).commit();
        UiHandler.mainHandler.post(onUpdated);
    }
}
