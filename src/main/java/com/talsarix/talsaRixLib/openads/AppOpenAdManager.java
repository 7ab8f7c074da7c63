/*
 * Shows an AdMob app-open ad when the app returns to the foreground. The constructor builds the ad
 * unit from a string resource and registers for activity callbacks and process lifecycle events.
 * onActivityStarted remembers the last started activity that implements AppOpenAdStateListener. A
 * process ON_START calls showAdIfAvailable, which reports IsShowing or NotReady to that activity,
 * starts a load when no ad is held, or shows the held ad. AppOpenAdLoader and FullScreenCallback
 * receive this manager and work through its public fields.
 */
package com.talsarix.talsaRixLib.openads;

import app.support.AdPayload;

import ads.unit.AdUnit;

import app.ads.interstitial.AdMobAdUnit;
import app.ads.interstitial.FullScreenCallback;

import app.openad.AppOpenAdLoader;
import app.openad.AppOpenAdState;
import app.openad.AppOpenAdStateListener;

import app.crashlytics.StorageManager;

import app.gdpr.ConsentSettings;

import com.talsarix.talsaRixLib.BaseApplication;
import com.talsarix.talsaRixLib.R;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

@Keep
public class AppOpenAdManager implements LifecycleEventObserver, Application.ActivityLifecycleCallbacks {
    public static final String TAG
            = AppOpenAdManager.class.getSimpleName();

    public long loadTime = 0;

    public AppOpenAd appOpenAd = null;

    /**
     * isLoadingAd blocks duplicate loads, and in this class it is cleared only when loadAd gets a
     * null context. isShowingAd is set just before the ad is shown.
     */
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;

    private AdUnit provider;
    public Activity currentActivity;

    /** Constructor. */
    public AppOpenAdManager() {
        AdPayload factory = new AdPayload();
        Context context = BaseApplication.getContext();
        /* AdMob AppOpen */
        String appUnitId = context.getString(R.string.admob_appopen_ad_unit);
        provider = new AdMobAdUnit(factory, appUnitId);

        BaseApplication.getInstance().registerActivityLifecycleCallbacks(this);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        new StringBuilder("onStateChanged ").append(event.toString());
        // ProcessLifecycleOwner sends ON_START when the first activity starts after the app was in
        // the background, so only that event triggers a show.
        if (event == Lifecycle.Event.ON_START) {
            showAdIfAvailable();
        }
    }

    public void unregister() {
        BaseApplication.getInstance().unregisterActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        provider = null;
        currentActivity = null;
    }

    public final void updateAdCallback(AppOpenAdState state) {
        if (currentActivity != null && currentActivity instanceof AppOpenAdStateListener)
            ((AppOpenAdStateListener)currentActivity).onAppOpenAdStateChanged(state);
    }

    /**
     * Needs both a loaded ad and a tracked activity to show it on.
     */
    public boolean isAdAvailable() {
        return currentActivity != null && appOpenAd != null;
    }

    /**
     * Request an ad.
     */
    public void loadAd(Context context) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }

        // Prevent further load requests
        isLoadingAd = true;

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "MA");
        // Ask for non-personalized ads unless consent allows personalization.
        if (!((ConsentSettings) StorageManager.getInstance().metadata).personalRequired
                && !StorageManager.getInstance().getConsentSettings().status.isPersonalConsent()) {
            extras.putString("npa", "1");
        }
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        AdManagerAdRequest request = builder.build();
        // isLoadingAd is already set at this point, so it must be cleared here, or every later
        // loadAd would return at the first check. For example, with no tracked activity,
        // showAdIfAvailable calls loadAd(null), which ends here without a request.
        if (context == null) {
            isLoadingAd = false;
            return;
        }

        int orientation = context.getResources().getConfiguration().orientation;
        // The load is asynchronous, and AppOpenAdLoader gets this manager to take the result.
        AppOpenAd.load(
                context,
                provider.unitId,
                request,
                new AppOpenAdLoader(this));
    }

    /** Shows the ad if one isn't already showing. */
    public void showAdIfAvailable() {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            updateAdCallback(AppOpenAdState.IsShowing);
            return;
        }

        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable()) {
            updateAdCallback(AppOpenAdState.NotReady);
            loadAd(currentActivity);
            return;
        }
        // isShowingAd is set before the show is posted to the UI thread. Meanwhile a repeat
        // ON_START reports IsShowing, and onActivityStarted keeps the current activity.
        appOpenAd.setFullScreenContentCallback(new FullScreenCallback(this, 1));
        isShowingAd = true;
        currentActivity.runOnUiThread(new androidx.activity.UiRunnable(this, 27));
    }

    /**
     * Activities that do not implement AppOpenAdStateListener leave the previous currentActivity
     * in place.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // Keep the tracked activity unchanged while a full screen ad is showing.
        if (!isShowingAd && activity instanceof AppOpenAdStateListener)
            currentActivity = activity;
    }

    /**
     * The remaining lifecycle callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) { }

    @Override
    public void onActivityResumed(Activity activity) { }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }

    @Override
    public void onActivityDestroyed(Activity activity) { }
}
