/*
 * Runs the ad consent flow. init checks for a network connection and reads the cached consent
 * status. Status 3 or 1 resolves at once; any other status schedules a background info-update
 * task. When that update succeeds and a form is available, a pre-consent dialog (once per process)
 * comes before loading the form, which then opens in a full-screen translucent dialog. Resolution
 * persists the last status in the "consent_ump" preferences and calls onConsentResolved on the
 * listener's owner. Failures only reach the listener's log, so init needs a listener that casts to
 * LoggingListener with an AdManager owner.
 */
package com.talsarix.talsaRixLib.ump;

import androidx.core.view.WindowCompat;
import app.consent.ConsentEvent;
import consent.ConsentForm;
import consent.ConsentInformation;
import app.consent.ConsentResult;
import debug.DebugSettings;
import network.NetworkState;
import support.ActivityLifecycleTracker;
import support.ConsentDismissTask;
import support.ConsentException;
import support.ConsentFormCore;
import support.ConsentFormData;
import support.ConsentFormLoader;
import support.ConsentFormView;
import support.ConsentInfoExecutor;
import support.ConsentInformationImpl;
import app.support.ConsentResponse;
import support.ConsentSdk;
import support.ConsentStorage;
import support.FormRequestBuilder;
import support.FormSource;
import support.PackageHelper;
import support.UiHandler;
import task.ConsentInfoUpdateTask;

import gdpr.ConsentListener;
import app.gdpr.ConsentManager;
import app.gdpr.ConsentMode;
import app.gdpr.ConsentStatus;
import app.gdpr.Language;

import app.ads.AdManager;
import result.ConsentResultBuilder;
import util.StringHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.F3_2;
import com.google.android.gms.internal.firebase_auth_api.LoggingListener;
import com.talsarix.talsaRixLib.BaseApplication;

import java.util.ArrayList;

/**
 * UMP (User Messaging Platform) consent manager implementation.
 */
@Keep
public class ConsentUMPImpl implements ConsentManager {
    /**
     * In Debug mode the device counts as a test device when PackageHelper.getDeviceId returns this
     * value.
     */
    private final String TEST_DEVICE_ID = "21455F91CA35D066C8A6A65DBFDCDC86";
    private static final String TAG = "ConsentUMPImpl";

    /**
     * Static, so it is shared by every instance in the process. It is set before the first
     * pre-consent dialog shows, so later successful updates in the same process skip the dialog
     * and load the form directly.
     */
    private static boolean preDialogShownThisLaunch = false;

    /**
     * Cast to ConsentInformationImpl wherever it is used; it supplies the status, storage, lock
     * and executor.
     */
    private final ConsentInformation consentInformation;
    /**
     * Holds the most recently loaded form, assigned in onConsentFormLoadedImpl.
     */
    private ConsentForm consentForm;
    /**
     * Replaced on every init; retryInit reuses the last one stored.
     */
    private ConsentListener listener;

    /**
     * Separate from the SDK storage; it holds only the "UMP_LastConsentStatus" integer.
     */
    private SharedPreferences mPreferences = null;

    // Logging is disabled.
    private void log(String message) {}

    /**
     * BaseApplication.getContext() must already return a context when this is constructed, or the
     * preference and provider lookups fail.
     */
    public ConsentUMPImpl() {
        Context context = BaseApplication.getContext();
        mPreferences = context.getSharedPreferences("consent_ump", Context.MODE_PRIVATE);
        consentInformation = (ConsentInformationImpl) ConsentSdk.from(context).informationProvider.get();
    }

    /**
     * Production mode attaches no DebugSettings to the request.
     */
    @Override
    @MainThread
    public void init(@NonNull Activity activity, @NonNull ConsentListener listener) {
        init(activity, listener, ConsentMode.Production);
    }

    /**
     * Without internet the method only logs and returns, so onConsentResolved is not called and
     * the caller stays unresolved.
     */
    public void init(@NonNull Activity activity, @NonNull ConsentListener listener, @NonNull ConsentMode mode) {
        this.listener = listener;
        if (!NetworkState.isInternetAvailable()) {
            log("No internet connection");
            ((LoggingListener) listener).log("No internet connection");
            return;
        }
        // This is the cached status from before any update runs, so an earlier decision of 3 or 1
        // resolves without a network round trip.
        int status = ((ConsentInformationImpl) consentInformation).getConsentStatus();
        log("init: consentStatus=" + consentStatusName(status));
        if (status == 3) {
            onConsentFormObtained();
            return;
        }
        if (status == 1) {
            onConsentNotRequired();
            return;
        }
        // Request parameters handed to the update task; only Debug mode adds a config.
        ConsentResultBuilder builder = new ConsentResultBuilder(6);
        builder.enabled = false;
        if (mode == ConsentMode.Debug) {
            ArrayList<String> testDeviceIds = new ArrayList<>();
            Context applicationContext = activity.getApplicationContext();
            testDeviceIds.add(TEST_DEVICE_ID);
            // Either the F3_2.c0() check or a device-id match marks the device as a test device.
            boolean testDevice = F3_2.c0() || testDeviceIds.contains(PackageHelper.getDeviceId(applicationContext));
            DebugSettings debugSettings = new DebugSettings(0, 0);
            debugSettings.testDevice = testDevice;
            debugSettings.geography = 1;
            builder.config = debugSettings;
        }
        // Every status other than 3 and 1, including 0 and 2, reaches the update request.
        getConsentStatus(activity, new ConsentResult(builder));
    }

    /**
     * Returns true when the "is_pub_misconfigured" flag is set. Otherwise it returns true only if
     * an update has been requested and the stored "consent_status" is 1 or 3. For example, a
     * requested update with stored status 2 gives false, and a null consentInformation gives
     * false.
     */
    @Override
    public boolean canRequestAds() {
        boolean canRequest = false;
        if (consentInformation != null) {
            ConsentInformationImpl informationImpl = (ConsentInformationImpl) consentInformation;
            ConsentStorage storage = informationImpl.storage;
            if (!storage.preferences.getBoolean("is_pub_misconfigured", false)) {
                boolean requested;
                // Read under the same lock that getConsentStatus writes it under.
                synchronized (informationImpl.lock) {
                    requested = informationImpl.infoUpdateRequested;
                }
                int status;
                // Until an update has been requested, the stored status is ignored and treated as
                // 0, which blocks requests.
                if (!requested) {
                    status = 0;
                } else {
                    status = storage.preferences.getInt("consent_status", 0);
                }
                if (status != 1 && status != 3) {
                    return canRequest;
                }
            }
            canRequest = true;
        }
        return canRequest;
    }

    /**
     * Maps the live SDK status, where getLastConsent maps the value this class persisted.
     */
    public ConsentStatus getConsent() {
        return getConsent(getConsentStatus());
    }

    @Override
    public ConsentStatus getLastConsent() {
        return getConsent(getLastConsentStatus());
    }

    /**
     * Clears the SDK consent information and stores 0 as the last status, so getLastConsent
     * reports UNKNOWN.
     */
    @Override
    public void reset() {
        ((ConsentInformationImpl) consentInformation).reset();
        resetLastConsentStatus();
    }

    /**
     * Resets consent information.
     * @param activity Activity from which method is called
     */
    @MainThread
    public void reset(@NonNull Activity activity) {
        ((ConsentInformationImpl) consentInformation).reset();
        resetLastConsentStatus();
    }

    /**
     * A non-cancelable dialog: the positive button (index 0) retries init and the negative button
     * (index 1) resets consent and finishes the task's activities.
     */
    public void showRetryOrExitDialog(Activity activity) {
        final Language language = Language.RS;
        // getString builds each text's resource name from the key and the lowercased language
        // name, falling back to "..." when no resource exists.
        String title = getString(language, "ump_retry_exit_dialog_title");
        String text = getString(language, "ump_retry_exit_dialog_text");
        String positiveButton = getString(language, "ump_retry_exit_dialog_yes");
        String negativeButton = getString(language, "ump_retry_exit_dialog_no");
        Dialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton(positiveButton, new RetryDialogClickListener(this, activity, 0))
                .setNegativeButton(negativeButton, new RetryDialogClickListener(this, activity, 1))
                .create();
        // The key listener consumes the back key, so neither back nor an outside touch can close
        // the dialog without choosing a button.
        dialog.setOnKeyListener(new BackKeyListener(1));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Dismisses first, then runs the action; a null action only dismisses.
     */
    public static void dismissAndRun(Runnable action, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (action != null) {
            action.run();
        }
    }

    /**
     * Marks the update as requested under the lock before scheduling, so canRequestAds starts
     * reading the stored status. The task runs on the background executor and reports to
     * onConsentInfoUpdatedImpl on success or onConsentInfoFailedImpl on failure.
     */
    @MainThread
    private void getConsentStatus(@NonNull Activity activity, ConsentResult consentResult) {
        ConsentInformationImpl informationImpl = (ConsentInformationImpl) consentInformation;
        synchronized (informationImpl.lock) {
            informationImpl.infoUpdateRequested = true;
        }
        ConsentInfoExecutor infoExecutor = informationImpl.infoExecutor;
        ConsentInfoUpdateTask task = new ConsentInfoUpdateTask(
                infoExecutor,
                activity,
                consentResult,
                () -> onConsentInfoUpdatedImpl(activity),
                consentEvent -> onConsentInfoFailedImpl(consentEvent)
        );
        infoExecutor.backgroundExecutor.execute(task);
    }

    /**
     * Re-reads the status after the update: 3 resolves as obtained and 1 as not required. With any
     * other status and no form available, it also resolves as not required, which stores 1.
     */
    private void onConsentInfoUpdatedImpl(@NonNull Activity activity) {
        log("onConsentInfoUpdateSuccess: " + consentStatusName());

        int status = ((ConsentInformationImpl) consentInformation).getConsentStatus();
        if (status == 3) {
            onConsentFormObtained();
            return;
        }
        if (status == 1) {
            onConsentNotRequired();
            return;
        }
        Object available = ((ConsentInformationImpl) consentInformation).state.form.get();
        if (available == null) {
            log("Consent required, but no form available");
            onConsentNotRequired();
            return;
        }

        // The flag is set before the dialog shows, so a second success in the same process goes
        // straight to loadForm.
        if (!preDialogShownThisLaunch) {
            preDialogShownThisLaunch = true;
            showPreConsentDialog(activity, new ConsentUMPImplRunnable(this, activity));
        } else {
            loadForm(activity);
        }
    }

    /**
     * The only button is the close button, which dismisses the dialog and runs onClose; from
     * onConsentInfoUpdatedImpl that loads the form.
     */
    private void showPreConsentDialog(@NonNull Activity activity, Runnable onClose) {
        final Language language = Language.RS;
        String title = getString(language, "ump_pre_dialog_title");
        String text = getString(language, "ump_pre_dialog_text");
        String positiveButton = getString(language, "ump_pre_dialog_close");

        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextSize(18f);
        // Converts 16dp to pixels; at density 2.0 this gives 32 px on each side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(textView);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(scrollView)
                .setCancelable(false)
                .setPositiveButton(positiveButton,
                        (dialogInterface, which) -> dismissAndRun(onClose, dialogInterface, which))
                .create();
        // Consumes the back key so the dialog closes only through its button.
        dialog.setOnKeyListener(new BackKeyListener(0));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Entry point used by ConsentUMPImplRunnable once the pre-consent dialog closes.
     */
    private void loadFormFromInfoImpl(@NonNull Activity activity) {
        loadForm(activity);
    }

    /**
     * A finishing or destroyed activity returns silently, leaving consent unresolved with no
     * callback.
     */
    private void loadForm(@NonNull Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        ConsentFormLoader formLoader = (ConsentFormLoader) ConsentSdk.from(activity).formLoaderProvider.get();
        Handler mainHandler = UiHandler.mainHandler;
        // Must run on the main thread; any other thread gets an IllegalStateException before any
        // loading starts.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        FormSource source = (FormSource) formLoader.formSource.get();
        // Without a form source, the failure is reported through onConsentFormLoadFailedImpl,
        // which only logs.
        if (source == null) {
            onConsentFormLoadFailedImpl(new ConsentException(3, "No available form can be built.").toFormError());
        } else {
            // The builder receives the source, its built response provides the form core, and the
            // core's load reports to the loaded or failed callbacks.
            FormRequestBuilder requestBuilder = (FormRequestBuilder) formLoader.formBuilderProvider.get();
            requestBuilder.source = source;
            ((ConsentFormCore) ((ConsentResponse) requestBuilder.build().formProvider).get()).load(
                    form -> onConsentFormLoadedImpl(activity, form),
                    consentEvent -> onConsentFormLoadFailedImpl(consentEvent)
            );
        }
    }

    /**
     * The status is read again after loading because it may have changed. Status 2 shows the form,
     * 3 resolves as obtained, and 0 or 1 resolves as not required.
     */
    private void onConsentFormLoadedImpl(@NonNull Activity activity, @NonNull ConsentForm consentForm) {
        log("onConsentFormLoadSuccess: " + consentStatusName());
        this.consentForm = consentForm;

        int status = ((ConsentInformationImpl) consentInformation).getConsentStatus();
        if (status == 2) {
            showForm(activity, (ConsentFormCore) consentForm);
            return;
        }
        if (status == 3) {
            onConsentFormObtained();
            return;
        }
        onConsentNotRequired();
    }

    /**
     * Shows the loaded consent form in a full-screen translucent dialog.
     */
    private void showForm(@NonNull Activity activity, ConsentFormCore formCore) {
        Handler mainHandler = UiHandler.mainHandler;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        // Only the first caller of show gets past this. A repeat call is reported through the
        // dismissed handler with an error message, which only logs. The message depends on whether
        // privacy options are loading.
        if (!formCore.showing.compareAndSet(false, true)) {
            onConsentFormDismissedImpl(new ConsentException(3,
                    true != formCore.loadingPrivacyOptions ? "ConsentForm#show can only be invoked once."
                    : "Privacy options form is being loading. Please try again later.").toFormError());
            return;
        }
        ConsentFormView formView = formCore.formView;
        ConsentFormData formData = formView.formData;
        formView.handler.post(new ConsentDismissTask(formData, 0));
        // The tracker is registered with the application and also kept in
        // formCore.lifecycleCallbacks, together with the activity, so the form core holds the
        // registered instance.
        ActivityLifecycleTracker lifecycleTracker = new ActivityLifecycleTracker(formCore, activity);
        formCore.application.registerActivityLifecycleCallbacks(lifecycleTracker);
        formCore.lifecycleCallbacks.set(lifecycleTracker);
        formCore.activityHolder.activity = activity;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(formCore.formView);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // A dialog without a window cannot be shown; the error goes to the dismissed handler,
        // which only logs.
        if (window == null) {
            onConsentFormDismissedImpl(new ConsentException(3, "Activity with null windows is passed in.").toFormError());
            return;
        }
        // Fills the screen over a fully transparent background (color 0) with hardware
        // acceleration on.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Content is laid out edge-to-edge behind the system bars.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }
        // The dismiss callback is installed before show. A null event later means success and
        // resolves consent as obtained.
        formCore.dismissListener.set(consentEvent -> onConsentFormDismissedImpl(consentEvent));
        dialog.show();
        // The dialog is stored on formCore only after show() returns.
        formCore.dialog = dialog;
        formCore.formView.sendEvent("UMP_messagePresented", "");
    }

    /**
     * A load failure only logs; consent stays unresolved and nothing retries here.
     */
    private void onConsentFormLoadFailedImpl(@NonNull ConsentEvent consentEvent) {
        log("onConsentFormLoadFailure: " + consentEvent.message);
        ((LoggingListener) listener).log(consentEvent.message);
    }

    /**
     * A null event resolves as obtained and stores 3 without re-reading the live SDK status.
     */
    private void onConsentFormDismissedImpl(@Nullable ConsentEvent consentEvent) {
        if (consentEvent != null) {
            String message = consentEvent.message;
            log("ConsentFormDismissed ERROR: " + message);
            ((LoggingListener) listener).log(message);
        } else {
            log("ConsentFormDismissed SUCCESS");
            onConsentFormObtained();
        }
    }

    /**
     * An update failure only logs; the retry dialog is not opened from here.
     */
    private void onConsentInfoFailedImpl(@NonNull ConsentEvent consentEvent) {
        log("ConsentInfoUpdateFailure: " + consentEvent.message);
        ((LoggingListener) listener).log(consentEvent.message);
    }

    /**
     * Persists 3 with a synchronous commit before notifying, so getLastConsent already reads
     * OBTAINED inside onConsentResolved.
     */
    private void onConsentFormObtained() {
        setLastConsentStatus(3);
        LoggingListener listener = (LoggingListener) this.listener;
        ((AdManager) listener.owner).onConsentResolved();
    }

    /**
     * Same as onConsentFormObtained, but it stores 1, so getLastConsent reports NOT_REQUIRED.
     */
    private void onConsentNotRequired() {
        setLastConsentStatus(1);
        LoggingListener listener = (LoggingListener) this.listener;
        ((AdManager) listener.owner).onConsentResolved();
    }

    /**
     * Returns "NULL" when there is no consent information object, instead of a status name.
     */
    @Override
    public String consentStatusName() {
        return consentInformation != null
                ? consentStatusName(((ConsentInformationImpl) consentInformation).getConsentStatus()) : "NULL";
    }

    /**
     * Numeric status codes 0 to 3 map to names; any other value gives "???".
     */
    private static String consentStatusName(int consentStatus) {
        switch (consentStatus) {
            case 0:
                return "UNKNOWN";
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "REQUIRED";
            case 3:
                return "OBTAINED";
            default: return "???";
        }
    }

    /**
     * Falls back to 0 (UNKNOWN) when there is no consent information object.
     */
    public int getConsentStatus() {
        return consentInformation != null ? ((ConsentInformationImpl) consentInformation).getConsentStatus() : 0;
    }

    /**
     * Any code other than 1, 2 or 3 maps to UNKNOWN, including the default 0 from an empty
     * preference.
     */
    private static ConsentStatus getConsent(int consentStatus) {
        switch (consentStatus) {
            case 2:
                return ConsentStatus.REQUIRED;
            case 1:
                return ConsentStatus.NOT_REQUIRED;
            case 3:
                return ConsentStatus.OBTAINED;
            default:
                return ConsentStatus.UNKNOWN;
        }
    }

    private int getLastConsentStatus() {
        // Returns 0 when nothing has been stored yet or after a reset.
        return mPreferences.getInt("UMP_LastConsentStatus", 0);
    }

    private boolean resetLastConsentStatus() {
        return setLastConsentStatus(0);
    }

    private boolean setLastConsentStatus(int status) {
        // commit() writes synchronously and returns whether the write succeeded; callers here
        // ignore that result.
        return mPreferences.edit().putInt("UMP_LastConsentStatus", status).commit();
    }

    /**
     * Dialog OnClick listener.
     * Resets consent and closes the app.
     */
    private void resetAndExit(Activity activity, DialogInterface d, int w) {
        // finishAffinity closes this activity and every activity below it in the same task.
        reset(activity);
        activity.finishAffinity();
    }

    /**
     * Dialog OnClick listener.
     * Retries to get consent status.
     */
    private void retryInit(Activity activity, DialogInterface d, int w) {
        // Always retries in Production mode, so an earlier Debug config is not reapplied.
        init(activity, listener);
    }

    /**
     * Check if KEYCODE_BACK is pressed.
     */
    private static boolean isBackKeyPressed(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // True for the back key, which the dialog treats as consumed; other keys return false and
        // pass through. The event action is not checked, so both the press and the release are
        // consumed.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * getIdentifier returns 0 when no string resource with that name exists in the app package,
     * which leads to the "..." placeholder.
     */
    private String getString(Language language, @NonNull String key) {
        String fullKey = StringHelper.concatWith(key, "_")
                .append(language.name().toLowerCase()).toString();

        Context context = BaseApplication.getContext();
        int resId = context.getResources().getIdentifier(fullKey, "string", context.getPackageName());
        if(resId != 0) {
            return context.getString(resId);
        }
        return "...";
    }

    /**
     * Holds the instance and activity so the pre-consent dialog's close button can load the form
     * later.
     */
    private static class ConsentUMPImplRunnable implements Runnable {
        private final ConsentUMPImpl impl;
        private final Activity activity;

        public ConsentUMPImplRunnable(ConsentUMPImpl impl, Activity activity) {
            this.impl = impl;
            this.activity = activity;
        }

        @Override
        public void run() {
            impl.loadFormFromInfoImpl(activity);
        }
    }

    /**
     * Index 0 serves the pre-consent dialog and 1 the retry dialog; both consume only the back
     * key, and any other index throws.
     */
    private static class BackKeyListener implements DialogInterface.OnKeyListener {
        private final int index;

        public BackKeyListener(int index) {
            this.index = index;
        }

        @Override
        public boolean onKey(DialogInterface p1, int p2, KeyEvent p3) {
            switch(index) {
                case 0: return ConsentUMPImpl.isBackKeyPressed(p1, p2, p3);
                case 1: return ConsentUMPImpl.isBackKeyPressed(p1, p2, p3);
            }
            throw new IllegalArgumentException();
        }
    }

    /**
     * Index 0 retries init and index 1 resets consent and exits; any other index does nothing.
     */
    private static class RetryDialogClickListener implements DialogInterface.OnClickListener {
        private final ConsentUMPImpl impl;
        private final Activity activity;
        private final int index;

        public RetryDialogClickListener(ConsentUMPImpl impl, Activity activity, int index) {
            this.impl = impl;
            this.activity = activity;
            this.index = index;
        }

        @Override
        public void onClick(DialogInterface p1, int p2) {
            switch(index) {
                case 0:
                    impl.retryInit(activity, p1, p2);
                    break;

                case 1:
                    impl.resetAndExit(activity, p1, p2);
                    break;
            }
        }
    }
}
