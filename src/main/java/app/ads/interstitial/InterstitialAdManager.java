/*
 * Drives one interstitial ad unit through load, show and reload as an AdController. init stores
 * the unit, marks its tracker state 1 and calls loadAd, which posts an AdLoadRunnable to the
 * activity's UI thread. InterstitialLoadCallback stores the result through setLoadedAd, which sets
 * state 3 when an ad arrives and 4 when none does. showAd posts a show only when an ad is held and
 * state is 3. FullScreenCallback kind 0 clears the ad after a dismissal or a failed show, and
 * ReloadTask timers call loadAd again after 10 or 30 seconds.
 */
package app.ads.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Timer;

import appinfo.AppInfo;
import ads.controller.AdController;
import ads.controller.AdProviderRegistry;
import ads.controller.AdStateTracker;
import app.ads.AdManager;
import ads.unit.AdType;
import ads.unit.AdUnit;

public final class InterstitialAdManager implements AdController {
    public static final int DEFAULT = 0;
    public AdUnit adUnit;
    public AdStateTracker adStateHolder;
    public Activity activity;
    public boolean enabled;
    public InterstitialAd loadedAd;
    public Timer loadTimer;
    public Timer reloadTimer;
    /**
     * Set when the first request is sent; from then on loadAd skips the consent check and requests
     * at once.
     */
    public boolean retryScheduled;
    /**
     * Load state: 2 while a request is in flight, 3 when an ad is ready, 4 after the ad is cleared
     * or a load fails.
     */
    public int state;

    @Override
    public final AdUnit getAdUnit() {
        return this.adUnit;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean isAdReady() {
        // State 3 is set only by setLoadedAd with a non-null ad.
        return this.state == 3;
    }

    @Override
    public final boolean showAd() {
        InterstitialAd interstitialAd = this.loadedAd;
        if (interstitialAd == null) {
            return false;
        }
        if (!isAdReady()) {
            return false;
        }
        // The show runs on the UI thread; a true result means only that it was posted, not that
        // the ad appeared.
        androidx.activity.AdScreenRunnable runnable = new androidx.activity.AdScreenRunnable(this, 9);
        this.activity.runOnUiThread(runnable);
        return true;
    }

    @Override
    public final void requestingNewAd() {
        loadAd();
    }

    /**
     * Static so the load and full-screen callbacks can update the ad and the state together; a
     * non-null ad also records the class name of the mediation adapter that served it.
     */
    public static void setLoadedAd(InterstitialAdManager manager, InterstitialAd loadedAd) {
        manager.loadedAd = loadedAd;
        if (loadedAd == null) {
            manager.state = 4;
        } else {
            manager.state = 3;
            AppInfo.setMediationAdapter(loadedAd.getResponseInfo().getMediationAdapterClassName());
        }
    }

    public final void loadAd() {
        // An ad already held makes this a no-op, so a timer firing while an ad waits does not
        // request a second one.
        if (this.loadedAd != null) {
            return;
        }
        if (this.retryScheduled) {
            this.state = 2;
            AdLoadRunnable runnable = new AdLoadRunnable(this);
            this.activity.runOnUiThread(runnable);
        } else {
            boolean needsAds = AdManager.getInstance().needsConsent();
            // While needsConsent is true the request is deferred: a ReloadTask of kind 0 calls
            // loadAd again in 30 seconds, and this repeats until consent is no longer needed.
            if (needsAds) {
                // Check again in 30 seconds before the first request.
                this.adUnit.getUnitId();
                if (this.loadTimer == null) {
                    this.loadTimer = new Timer();
                }
                this.loadTimer.schedule(new ReloadTask(this, 0), 30000L);
            } else {
                // The pending consent timer is cancelled once the request can go out, so no
                // deferred check fires afterwards.
                Timer timer = this.loadTimer;
                if (timer != null) {
                    timer.cancel();
                    this.loadTimer = null;
                }
                this.retryScheduled = true;
                this.state = 2;
                AdLoadRunnable runnable = new AdLoadRunnable(this);
                this.activity.runOnUiThread(runnable);
            }
        }
    }

    public final void onAdDismissed() {
        AdUnit adUnit = this.adUnit;
        AdStateTracker adStateHolder = this.adStateHolder;
        adStateHolder.getClass();
        adUnit.getUnitId();
        // The tracker records the unit as state 2 before the close is reported to its callback.
        adStateHolder.getAdState(adUnit).state = 2;
        adStateHolder.updateAdState(adUnit);
        AdUnit adUnit2 = this.adUnit;
        AdStateTracker adStateHolder2 = this.adStateHolder;
        AdProviderRegistry providers = adStateHolder2.providerReg;
        if (providers != null) {
            providers.setShowInProcess(false);
        }
        adUnit2.getUnitId();
        AdType adType = adUnit2.getAdType();
        adStateHolder2.callback.adDidClose(adType);
        adStateHolder2.showInProgress = false;
        this.adUnit.getUnitId();
        Timer timer = this.reloadTimer;
        if (timer != null) {
            timer.cancel();
        }
        // A new timer replaces any earlier one, so at most one dismissal reload is pending; after
        // 10 seconds ReloadTask kind 2 calls loadAd.
        this.reloadTimer = new Timer();
        ReloadTask timerTask = new ReloadTask(this, 2);
        this.reloadTimer.schedule(timerTask, 10000L);
    }

    @Override
    public final void init(AdUnit adUnit, boolean enable) {
        this.adUnit = adUnit;
        this.adStateHolder.getAdState(adUnit).state = 1;
        adUnit.getUnitId();
        this.enabled = enable;
        loadAd();
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }
}
