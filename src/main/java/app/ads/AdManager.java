/*
 * Holds process-wide ad state in a lazily created singleton and drives ad start-up from the
 * consent state. initConsent starts the consent flow, and onConsentResolved may call
 * initializeAds. initializeAds turns analytics collection on, configures the mobile ads SDK once,
 * and uses two stored timestamps to decide whether to create the app-open ad manager.
 * consentManager, analyticsManager and context are public and start unset, so callers must assign
 * them before these methods run.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import app.gdpr.ConsentManager;
import app.gdpr.ConsentStatus;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.internal.firebase_auth_api.LoggingListener;
import com.talsarix.talsaRixLib.BaseApplication;
import com.talsarix.talsaRixLib.openads.AppOpenAdManager;
import com.talsarix.talsaRixLib.utils.BuildConfigWrapper;

import appinfo.AppInfo;

import tracking.ConnectivityMonitor;

import com.talsarix.talsaRixLib.AppData;

import flags.FeatureFlags;
import manager.AdCallbacks;

import java.util.Arrays;
import java.util.Date;

import storage.prefs.ObfuscatedPrefs;

/**
 * Global AdManager
 */
public final class AdManager {

    /**
     * Shared instance, created by getInstance on its first call.
     */
    public static AdManager instance = null;
    /**
     * Set by the first initializeAds call, so SDK initialization and request configuration run at
     * most once for this instance.
     */
    public boolean initialized;
    public Context context;
// Consent
    public ConsentManager consentManager;
    public ConnectivityMonitor connectivity;

    public AppOpenAdManager appOpenAdManager;

    public AnalyticsManager analyticsManager;
    public SubscriberRegistry subscriberRegistry = new SubscriberRegistry();
    public AdCallbacks callbacks;
    /**
     * Preference keys for the last ad time and the first-run time; initializeAds fills each in
     * when it is still null.
     */
    public String adTimestampKey;
    public String adRetryKey;

    /**
     * Creates the instance with no context and no consent manager on the first call, then returns
     * that same object.
     */
    public static AdManager getInstance(){
        if(instance == null) {
            AdManager adMan = new AdManager();
            adMan.context = null;
            adMan.initialized = false;
            adMan.consentManager = null;
            instance = adMan;
        }
        return instance;
    }


    // True when nothing is stored under key or the stored time is older than the given minutes plus 20 seconds
    static public boolean isExpired(int expirationMinutes, String key){
        String value = ObfuscatedPrefs.readLegacyString(key);
        if (value == null || value.equalsIgnoreCase("")) {
            return true;
        }
        boolean result = true;
        try {
            long recent = Long.parseLong(value);
            // Allowed age in milliseconds: for 10 minutes it is (600 + 20) * 1000 = 620000, so a
            // time stored 11 minutes (660000 ms) ago is expired. Because of Math.abs, a stored
            // time that far in the future also counts as expired.
            result = Math.abs(new Date().getTime() - recent) > (expirationMinutes * 60L + 20L) * 1000L;
        } catch (Exception e){
            result =  true;
        }
        return result;
    }

    /**
     * Requires consentManager to be assigned first; getInstance leaves it null.
     */
    public final void initConsent(Activity activity){
        BaseApplication.getInstance().globalAppData().settings.getClass();
        consentManager.init(activity, new LoggingListener(this, 27));
    }

    /**
     * Any status other than UNKNOWN counts as settled, including statuses that do not allow ads.
     */
    public final boolean needsConsent(){
        BaseApplication.getInstance().globalAppData().settings.getClass();
        return consentManager.getLastConsent() == ConsentStatus.UNKNOWN;
    }

    /**
     * Called by the consent manager once consent is settled: a known status turns analytics
     * collection on, and OBTAINED or NOT_REQUIRED starts the ads, as at application start.
     */
    public final void onConsentResolved() {
        ConsentStatus lastConsent = consentManager.getLastConsent();
        // Shares the initialized flag with initializeAds, so collection is enabled once, whichever
        // path runs first; analyticsManager.analytics must already be set.
        if (lastConsent != ConsentStatus.UNKNOWN && !analyticsManager.initialized) {
            analyticsManager.initialized = true;
            analyticsManager.analytics.setAnalyticsCollectionEnabled(true);
        }
        if (FeatureFlags.adsEnabled()
                && (lastConsent == ConsentStatus.OBTAINED || lastConsent == ConsentStatus.NOT_REQUIRED)) {
            initializeAds();
        }
    }

    /**
     * Runs in three stages: analytics collection, one-time SDK setup, then the app-open ad
     * decision. A present NASS value or an unsettled consent stops it before the last stage.
     */
    public final void initializeAds(){
        BaseApplication.getInstance().globalAppData().settings.getClass();

        consentManager.consentStatusName();
        consentManager.getLastConsent().name();
        consentManager.canRequestAds();

        // When a NASS value is present, only a nass event goes to the server, and analytics
        // collection is left unchanged by this branch.
        if(BuildConfigWrapper.instance().NASS() != null){
            analyticsManager.sendEventToServer("nass", BuildConfigWrapper.instance().NASS());
        } else {
            if(!needsConsent()) {
                BaseApplication.getInstance().globalAppData().settings.getClass();

                AnalyticsManager manager = analyticsManager;
                if (!manager.initialized) {
                    manager.initialized = true;
                    manager.analytics.setAnalyticsCollectionEnabled(true);
                }
            }
        }
        // The flag is set even when NASS is present, so a later call will not initialize the SDK
        // either.
        if (!initialized) {
            initialized = true;
            if(BuildConfigWrapper.instance().NASS() != null){
            } else {
                MobileAds.initialize(context, new AdInitLogger());

                BaseApplication.getInstance().globalAppData().getClass();

                // Starts from the SDK's current configuration so earlier settings are kept; 0
                // marks requests as not child-directed, the test device list is empty, and content
                // is capped at the MA rating.
                RequestConfiguration.Builder builder = MobileAds.getRequestConfiguration().toBuilder();

                builder
                        .setTagForChildDirectedTreatment(0)
                        .setTestDeviceIds(Arrays.asList())
                ;

                BaseApplication.getInstance().globalAppData().getClass();

                builder.setMaxAdContentRating("MA");


                RequestConfiguration configuration = builder.build();
                MobileAds.setRequestConfiguration(configuration);
            }
        }

        if(BuildConfigWrapper.instance().NASS() != null) return;
        BaseApplication.getInstance().globalAppData().getClass();

        // Stops here while the app is disabled or consent is still UNKNOWN.
        if(!AppInfo.isEnabled() || needsConsent()) {
            return;
        }


        if(adTimestampKey == null){
            adTimestampKey = "rw36a72b213a6c";
        }
        // Example: if the last ad time is absent or 15 minutes old, this branch runs. The app-open
        // ad manager is created only when the stored first-run time is more than 120 minutes plus
        // 20 seconds old; on the first pass the current time is stored instead.
        if(isExpired(10, adTimestampKey)){
            if(adRetryKey == null){
                adRetryKey = "oo06aa5k223abc";
            }
            String retryKey = adRetryKey;
            String value = ObfuscatedPrefs.readLegacyString(retryKey);
            if (value != null && !value.equalsIgnoreCase("")) {
                ((AppData) BaseApplication.getInstance().globalAppData()).getClass();
                if (isExpired(120, retryKey)) {
                    appOpenAdManager = new AppOpenAdManager();
                }
            } else {
                // First run: only remember the time
                if(adRetryKey == null){
                    adRetryKey = "oo06aa5k223abc";
                }
                // Stores epoch milliseconds as decimal text, the format that isExpired parses.
                ObfuscatedPrefs.writeObfuscatedString(adRetryKey, Long.toString(new Date().getTime()));
            }
        }
    }

}
