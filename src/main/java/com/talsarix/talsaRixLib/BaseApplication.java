/*
 * Starts the app: on create it stores the static instance, counts the launch and keeps a client id
 * in the store returned by nn.A(), then takes the subclass's AppData from setupGlobalAppData and
 * checks its banner providers. If that check throws, the data is dropped and no ad, analytics or
 * consent setup runs. Otherwise it wires the AdManager, AnalyticsManager and StorageManager
 * singletons, builds the consent settings and creates the consent implementation by class name.
 * The last consent status then decides whether analytics and ads start. A session event goes out
 * when the last analytics event is old enough, and resetConsent later depends on the preferences
 * set here.
 */
package com.talsarix.talsaRixLib;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.nn;
import com.google.android.gms.internal.firebase_auth_api.ConsentStoreCallback;
import com.talsarix.talsaRixLib.utils.BuildConfigWrapper;

import flags.FeatureFlags;
import app.gdpr.ConsentRecord;
import app.gdpr.ConsentManager;
import app.gdpr.ConsentMode;
import app.gdpr.ConsentPurposeGroup;
import app.gdpr.ConsentSettings;
import app.gdpr.ConsentStatus;
import app.gdpr.Language;
import manager.AdCallbacks;
import app.ads.AdManager;
import app.ads.AnalyticsManager;
import app.crashlytics.StorageManager;
import app.support.ValueMappers;
import time.Clock;
import tracking.ConnectivityMonitor;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.Timer;
import java.util.UUID;

public abstract class BaseApplication extends Application {
    /**
     * Log tag for subclasses; the reflection errors in onCreate log under the same literal.
     */
    protected static final String TAG = "f";

    /**
     * Keys for the launch counter and the client id, both kept in the nn.A() store so they outlive
     * the process.
     */
    private static final String APP_SESSION_NUMBER = "app_session_number";
    private static final String APP_CLIENT_ID = "app_client_id";

    /**
     * Assigned first thing in onCreate, so getInstance returns null and getContext throws
     * NullPointerException until the framework has created the application.
     */
    private static BaseApplication instance;
    /**
     * Null until setupGlobalAppData runs, and set back to null when validateProviders throws.
     */
    private AppData globalAppData;

    private String mClientId;
    private long mSessionNumber;
    /**
     * A fresh random UUID on every launch, unlike mClientId, which is created once and then
     * reused.
     */
    private String mSessionId;
    /**
     * Launch time in whole seconds: Clock's millis divided by 1000, so 1500 becomes 1.
     */
    private long mStartTime;
    /**
     * Created lazily by toggleSessionTimer while the network is not ready, and cancelled and
     * cleared once the event is sent.
     */
    private Timer mEventSessionTimer;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        BuildConfigWrapper.instance();
        // Set before super.onCreate and before getContext is called further down, which depends on
        // it.
        instance = this;
        super.onCreate();

        mStartTime = new Clock().millis / 1000;
        // Reads the stored count, which is 0 on first launch, adds one and commits it so the next
        // launch continues from it; the first launch stores 1.
        mSessionNumber = nn.A().getLong(APP_SESSION_NUMBER, 0);
        mSessionId = UUID.randomUUID().toString();
        mSessionNumber++;
        nn.A().edit().putLong(APP_SESSION_NUMBER, mSessionNumber).commit();
        // A new id is made and stored only when none is saved, so the same id returns on every
        // later launch.
        mClientId = nn.A().getString(APP_CLIENT_ID, null);
        if (mClientId == null) {
            mClientId = UUID.randomUUID().toString();
            nn.A().edit().putString(APP_CLIENT_ID, mClientId).commit();
        }

        // Subclasses supply the data here. With the base method's null, validateProviders throws
        // when NASS() is null, and the catch below ends onCreate.
        globalAppData = setupGlobalAppData();

        try {
            validateProviders();
        } catch (Exception e) {
            // On any validation failure the app data is discarded and nothing below runs.
            globalAppData = null;
            e.getMessage();
            return;
        }

        AdManager adManager = AdManager.getInstance();
        Context context = getContext();
        adManager.context = context.getApplicationContext();
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        analyticsManager.context = context;
        try {
            // A failure in initWrapper is swallowed, so start-up goes on without it.
            analyticsManager.initWrapper();
        } catch (Exception e) {
            e.getMessage();
        }
        adManager.analyticsManager = analyticsManager;
        adManager.callbacks = new AdCallbacks();
        // toggleSessionTimer later reads this monitor's ready flag before it sends anything.
        adManager.connectivity = new ConnectivityMonitor(8);

        StorageManager storageManager = StorageManager.getInstance();
        Context appContext = adManager.context;
        Language language = Language.RS;
        storageManager.contextSource = appContext.getApplicationContext();
        // resetConsent throws when these preferences are still null, so it only works after this
        // line has run.
        storageManager.preferences = appContext.getSharedPreferences(appContext.getString(R.string.consent_prefs_file), Context.MODE_PRIVATE);
        // Holds one entry, filled from the consent_test_device string and copied into serviceNames
        // further down.
        String[] deviceIds = new String[1];
        // Only the AdMob group gets true as its last argument and a details URL; the Google and
        // Firebase groups use the analytics purpose string and false.
        ConsentPurposeGroup adMob = new ConsentPurposeGroup(appContext, "AdMob",
                "https://www.google.com/adsense/new/localized-terms", R.string.consent_purpose_ads, true);
        adMob.showDetails = true;
        adMob.detailsUrl = "https://support.google.com/admob/answer/9012903";
        ConsentPurposeGroup.adMobProvider = adMob;
        ConsentPurposeGroup.googleProvider = new ConsentPurposeGroup(appContext, "Google",
                "https://policies.google.com/technologies/partner-sites?hl=en-GB&gl=uk", R.string.consent_purpose_analytics, false);
        ConsentPurposeGroup.firebaseProvider = new ConsentPurposeGroup(appContext, "Firebase",
                "https://firebase.google.com/support/privacy", R.string.consent_purpose_analytics, false);
        // The array holds what build() returns for each static group, in AdMob, Google, Firebase
        // order.
        ConsentPurposeGroup[] providers = {ConsentPurposeGroup.adMobProvider.build(), ConsentPurposeGroup.googleProvider.build(),
                ConsentPurposeGroup.firebaseProvider.build()};
        ConsentSettings consentConfig = new ConsentSettings();
        consentConfig.debugMode = false;
        consentConfig.underAge = false;
        consentConfig.allowNonPersonalized = true;
        consentConfig.selectedIndex = 0;
        ArrayList<String> deviceList = new ArrayList<>();
        // serviceNames refers to deviceList itself, so the clear and add below change the config's
        // list after this assignment.
        consentConfig.serviceNames = deviceList;
        consentConfig.loadTimeout = 3000;
        consentConfig.showTimeout = 5000;
        consentConfig.services = providers;
        consentConfig.language = language;
        consentConfig.personalRequired = true;
        consentConfig.selectedIndex = 2131951851;
        consentConfig.mode = ConsentMode.Production;
        deviceIds[0] = appContext.getString(R.string.consent_test_device);
        deviceList.clear();
        deviceList.add(deviceIds[0]);
        storageManager.metadata = consentConfig;
        // StorageManager receives the finished settings plus a ConsentStoreCallback over
        // adManager.
        storageManager.payload = new ConsentStoreCallback(adManager, 26);

        Context loaderContext = adManager.context;
        Class<?> consentClass;
        // The consent implementation is looked up by name at run time, first through Class.forName
        // and then through the context's class loader; consentClass stays null when neither finds
        // it.
        try {
            consentClass = Class.forName("com.talsarix.talsaRixLib.ump.ConsentUMPImpl");
        } catch (ClassNotFoundException e) {
            try {
                consentClass = loaderContext.getClassLoader().loadClass("com.talsarix.talsaRixLib.ump.ConsentUMPImpl");
            } catch (ClassNotFoundException e1) {
                consentClass = null;
            }
        }

        Constructor<?> declaredConstructor;
        try {
            declaredConstructor = consentClass.getDeclaredConstructor();
            // setAccessible(true) lets a non-public no-argument constructor be called.
            declaredConstructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.getMessage();
            declaredConstructor = null;
        } catch (SecurityException e) {
            e.getMessage();
            declaredConstructor = null;
        }
        // Stays null when no constructor was found or newInstance fails with any caught exception
        // except IllegalArgumentException, which is rethrown.
        Object consentInstance = null;
        if (declaredConstructor != null) {
            try {
                consentInstance = declaredConstructor.newInstance();
            } catch (IllegalArgumentException e) {
                Log.e("f", "newInstanceForClassName::IllegalArgumentException: " + e.getMessage());
                throw e;
            } catch (InvocationTargetException e) {
                Log.e("f", "newInstanceForClassName::InvocationTargetException: " + e.getMessage());
            } catch (InstantiationException e) {
                Log.e("f", "newInstanceForClassName::InstantiationException: " + e.getMessage());
            } catch (IllegalAccessException e) {
                Log.e("f", "newInstanceForClassName::InstantiationException: " + e.getMessage());
            }
        }

        adManager.consentManager = (ConsentManager) consentInstance;
        ConsentStatus lastConsent = adManager.consentManager.getLastConsent();
        Objects.toString(lastConsent);
        // Any status other than UNKNOWN turns analytics collection on, and the initialized flag
        // keeps that from running twice.
        if (lastConsent != ConsentStatus.UNKNOWN) {
            AnalyticsManager analytics = adManager.analyticsManager;
            if (!analytics.initialized) {
                analytics.initialized = true;
                analytics.analytics.setAnalyticsCollectionEnabled(true);
            }
        }
        // Ads start only when the feature flag allows them and consent is OBTAINED or
        // NOT_REQUIRED.
        if (FeatureFlags.adsEnabled()
                && (lastConsent == ConsentStatus.OBTAINED || lastConsent == ConsentStatus.NOT_REQUIRED)) {
            adManager.initializeAds();
        }

        // A stored time of 0, the default when no time is saved, skips the session event;
        // otherwise the event fires only once more than 259200000 ms have passed.
        long lastSessionTimestamp = nn.A().getLong("anl_last_event_time", 0);

        // 259200000 milisekundi = 72 sata
        if (lastSessionTimestamp > 0 && (new Date().getTime() - lastSessionTimestamp) > 259200000){
            toggleSessionTimer();
        }
    }

    /**
     * Sends session_number once the network is connected, then cancels and drops the timer.
     * Otherwise it schedules a one-shot retry 15 s later.
     */
    public final void toggleSessionTimer(){
        // The flag comes from the ConnectivityMonitor that onCreate puts on AdManager, so this
        // must run after onCreate.
        if (AdManager.getInstance().connectivity.ready){
            long total = nn.A().getLong("anl_error_events_number", 0);
            // The payload is a small JSON object with the stored error-event count; a count of 4
            // gives {"eec":4}.
            AnalyticsManager.getInstance().sendEventToServer("session_number", "{\"eec\":" + total + "}");
            if (mEventSessionTimer != null) {
                mEventSessionTimer.cancel();
                mEventSessionTimer = null;
            }
        } else {
            // One timer is reused across retries, and each call while offline queues one more task
            // on it.
            if (mEventSessionTimer == null) {
                mEventSessionTimer = new Timer();
            }
            try {
                // Any exception from schedule is swallowed, and then no task is queued.
                mEventSessionTimer.schedule(new ProgressTimerTask(this, 0), 15000);
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    public long sessionNumber() {
        return mSessionNumber;
    }

    public String clientId() {
        return mClientId;
    }

    /**
     * Runs only when NASS() returns null. A provider with an empty name or adKey throws
     * IllegalArgumentException naming its index.
     */
    public final void validateProviders() {
        // When NASS() returns anything other than null, the providers are not checked.
        if (BuildConfigWrapper.instance().NASS() == null) {
            AppData appData = globalAppData;
            // Stops at the first bad provider and checks name before unitId, so a provider missing
            // both reports the name; the index in the message is zero-based.
            for (int index = 0; index < appData.providers.size(); index++) {
                BannerProvider bannerProvider = appData.providers.get(index);
                if (TextUtils.isEmpty(bannerProvider.name)) {
                    throw new IllegalArgumentException(ValueMappers.concat2("The provider at index: ", index, " is missing the name!"));
                }
                if (TextUtils.isEmpty(bannerProvider.unitId)) {
                    throw new IllegalArgumentException(ValueMappers.concat2("The provider at index: ", index, " is missing the adKey!"));
                }
            }
        }
    }

    /**
     * Subclasses return their AppData here; this default returns null.
     */
    public AppData setupGlobalAppData() {
        return null;
    }

    public AppData globalAppData() {
        return globalAppData;
    }

    /**
     * Sizes the buffer from available(), reads once and decodes it as UTF-8; returns null when the
     * asset can't be opened or read.
     */
    public static String loadTextFromAssets(Context context, String fileName) {
        try {
            InputStream stream = context.getAssets().open(fileName);
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the application context, so onCreate must have run.
     */
    public String loadTextFromAssets(String fileName) {
        return loadTextFromAssets(getContext(), fileName);
    }

    public void resetConsent() {
        StorageManager storageManager = StorageManager.getInstance();
        if (storageManager.preferences == null) {
            throw new RuntimeException("You have not initialised Consent.");
        }
        // Writes a record with UNKNOWN status, version 1 and -1 for time and age, then sends the
        // withdrawal as a gdpr_consent event.
        ConsentRecord consentSettings = new ConsentRecord();
        consentSettings.status = ConsentStatus.UNKNOWN;
        consentSettings.version = 1;
        consentSettings.time = -1L;
        consentSettings.age = -1;
        storageManager.setConsentSettings(consentSettings);
        AnalyticsManager.getInstance().sendEventToServer("gdpr_consent", "withdraw");
    }
}
