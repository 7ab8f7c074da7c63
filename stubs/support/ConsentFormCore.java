// Stand-in for the UMP SDK's consent form: load() builds the plain form view; the caller shows it
// in a dialog and sets the dismiss listener, which gets null once the user has chosen.
package support;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import app.consent.ConsentEventListener;
import consent.ConsentForm;

public final class ConsentFormCore implements ConsentForm {
    public final ConsentSdk sdk;
    public final Application application;
    public final AtomicBoolean showing = new AtomicBoolean();
    public boolean loadingPrivacyOptions;
    public final AtomicReference<Application.ActivityLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<>();
    public final AtomicReference<ConsentEventListener> dismissListener = new AtomicReference<>();
    public ConsentFormView formView;
    public ConsentFormData activityHolder;
    public Dialog dialog;

    public ConsentFormCore(ConsentSdk sdk) {
        this.sdk = sdk;
        this.application = sdk.application;
    }

    public void load(Consumer<ConsentForm> onLoaded, ConsentEventListener onFailed) {
        formView = new ConsentFormView(application, new ConsentFormData(this));
        activityHolder = formView.formData;
        UiHandler.mainHandler.post(() -> onLoaded.accept(this));
    }

    /**
     * Closes the form and tells the dismiss listener: null after a choice, else the error.
     */
    void dismiss(app.consent.ConsentEvent error) {
        Application.ActivityLifecycleCallbacks tracker = lifecycleCallbacks.getAndSet(null);
        if (tracker != null) {
            application.unregisterActivityLifecycleCallbacks(tracker);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        ConsentEventListener listener = dismissListener.getAndSet(null);
        if (listener != null) {
            listener.onEvent(error);
        }
    }
}
