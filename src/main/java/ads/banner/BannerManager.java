/*
 * Coordinates the AdMob banner and the custom fallback banner for one activity. A timer loop
 * through scheduleWait, WaitForAdTask and checkTimeout retries the AdMob request every 15 seconds
 * until consent is no longer needed and loadAd succeeds, then stops the timer. showBanner keeps a
 * single current banner, hides the previous one and tells the host the first time anything is
 * shown.
 */
package ads.banner;

import android.app.Activity;

import app.ads.AdManager;
import app.ads.Subscriber;
import com.talsarix.talsaRixLib.BaseApplication;

import java.util.ArrayList;
import java.util.Timer;

public final class BannerManager implements Subscriber, BannerListener {
    public final static int ACTION_WAIT = 0;
    public ArrayList banners;
    public CustomAdBanner customBanner;
    public AdMobBanner admobBanner;
    public AdBanner currentBanner;
    public Activity activity;
    public BannerSize size;
    public Timer timer;
    public boolean bannerShown;
    public boolean paused;

    @Override
    public final void onDestroy() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * Keeps waiting while consent is pending or the AdMob view does not exist yet; a successful
     * request ends the polling.
     */
    public final void checkTimeout() {
        if (AdManager.getInstance().needsConsent()) {
            this.scheduleWait();
        } else if (admobBanner.loadAd()) {
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
        } else {
            this.scheduleWait();
        }
    }

    @Override
    public final void onPause() {
        synchronized (this) {
        }
    }

    @Override
    public final void onResume() {
        if (paused) {
            paused = false;
        }
    }

    /**
     * Returns whether some banner now holds the slot; flag is passed along only to the recursive
     * fallback call.
     */
    public final boolean showBanner(AdBanner banner, boolean flag) {
        banner.getName();
        boolean shown;
        if (currentBanner == banner)
            shown = true;
        else {
            if (banner.show()) {
                // onBannerShown fires at most once per manager, since bannerShown is never cleared
                // here.
                if (!bannerShown) {
                    bannerShown = true;
                    ((BannerHost) this.activity).onBannerShown();
                }

                // The previous banner is hidden only after the new one is placed, so a failed show
                // leaves the old one up.
                if (currentBanner != null) currentBanner.hide();
                currentBanner = banner;
                shown = true;
            } else {
                // An AdMob failure falls through to the custom banner, whose result becomes this
                // call's result.
                if (banner == admobBanner) // admob failed to show, try custom ad
                    shown = showBanner(customBanner, flag);
                else {
                    shown = false;

                    // A custom banner disabled in the global settings still counts as a first
                    // showing for the host, even though false is returned.
                    if (banner == customBanner &&
                            BaseApplication.getInstance().globalAppData().bannerSettings.customBannerState == BannerState.Disabled
                            && !bannerShown) {
                        bannerShown = true;
                        ((BannerHost) this.activity).onBannerShown();
                    }
                }

            }
        }
        return shown;
    }

    /**
     * The host receives onBannerFailed only when the custom banner cannot be shown.
     */
    public final void showFallback() {
        if (!this.showBanner(customBanner, false)) {
            ((BannerHost) this.activity).onBannerFailed();
        }
    }

    /**
     * Reuses the timer if present; onDestroy and a successful checkTimeout cancel it and null it
     * out, so the next call creates a fresh one.
     */
    public final void scheduleWait() {
        if (this.timer == null) {
            this.timer = new Timer();
        }

        try {
            timer.schedule(new WaitForAdTask(this, ACTION_WAIT), 15000);
        } catch (Exception e) {
            // Scheduling on a cancelled Timer throws; dropping it and calling checkTimeout
            // directly either loads now or starts a new timer.
            new StringBuilder("banners: waithForAdMob exception: ").append(e.getMessage());
            this.timer = null;
            this.checkTimeout();
        }
    }
}
