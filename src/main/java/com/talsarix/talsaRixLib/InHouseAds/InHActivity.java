/*
 * Base activity that adds an in-house banner to a container chosen by the subclass, keeps the
 * banner's refresh and an optional Google AdView in step with the activity lifecycle, and sends
 * banner clicks to the store listing. initBanner creates the banner once and starts its refresh.
 * onPause and onDestroy stop the refresh, and onResume re-posts it after a delay. onStart posts
 * one delayed UiRunnable, on the first start only.
 */
package com.talsarix.talsaRixLib.InHouseAds;

import Q2.AdClickEvent;
import Q2.AdClickListener;
import Q2.AdLoadTask;
import Q2.BannerAdView;

import S2.BannerSize;

import app.ads.AdManager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.UiRunnable;

import com.google.android.gms.ads.AdView;

public abstract class InHActivity extends Activity implements AdClickListener {
    public BannerAdView bannerAd = null;
    public AdView adView = null;
    public boolean startPending = true;
    public boolean bannerReady = false;

    public abstract int getContainerId();
    public abstract String getAdUnitId();

    public final AdLoadTask bannerRefresher
            = new AdLoadTask(this, 0);

    /**
     * Locking on the activity and checking bannerAd means repeated or concurrent calls add at most
     * one banner. getContainerId must name a ViewGroup in the current layout. When adView is set,
     * that container must already hold a child, because addView throws for an index above the
     * child count.
     */
    public static void initBanner(InHActivity view) {
        synchronized (view) {
            if (view.bannerAd == null) {
                // Create an ad.
                BannerAdView bannerAd = new BannerAdView(view.getBaseContext());
                bannerAd.setAdSize(BannerSize.Banner);
                bannerAd.packageName = view.getApplicationContext().getPackageName();
                bannerAd.setAdListener(view);
                view.bannerAd = bannerAd;
                FrameLayout.LayoutParams adParams =
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                ViewGroup layout = (ViewGroup) view.findViewById(view.getContainerId());
                // Place the banner after the AdView when one is present.
                layout.addView(bannerAd, view.adView == null ? 0 : 1, adParams);
                bannerAd.startRefresh();
            }
        }
    }

    @Override
    public final void onAdClicked(AdClickEvent event) {
        // The market: link opens the store app. When no app handles it, ActivityNotFoundException
        // sends the user to the web listing instead; if that launch fails too, the exception
        // escapes and the click is not tracked.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+event.packageId)));
        } catch (android.content.ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="+event.packageId)));
        }
        AdManager.getInstance().analyticsManager.trackEvent(event.category, event.label);
    }

    /** Called when leaving the activity */
    @Override
    public final void onPause() {
        // Failures from the ad views are swallowed so that super.onPause always runs, which
        // Android requires.
        try {
            if (adView != null) adView.pause();
            if (bannerAd != null) {
                bannerAd.stopRefresh();
            }
        } catch (Exception ignored) { }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (adView != null) adView.resume();
            // Refresh restarts 1.5 s after resume rather than at once, and not at all if the
            // banner has no refreshHandler.
            if (bannerAd != null) {
                bannerAd.stopRefresh();
                if (bannerAd.refreshHandler != null)
                    bannerAd.refreshHandler.postDelayed(bannerAd.refreshTask, 1500);
            }
        } catch (Exception ignored) { }
    }

    /** Called before the activity is destroyed */
    @Override
    public final void onDestroy() {
        try {
            if (adView != null) adView.destroy();
            if (bannerAd != null) {
                bannerAd.stopRefresh();
            }
        } catch (Exception ignored) { }
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // startPending limits the delayed request to one per instance, so a return from the
        // background calls onStart again but posts nothing. The no-argument Handler binds to the
        // main looper because onStart runs on the main thread.
        if (!startPending)
            return;
        startPending = false;
        // request Ad
        new android.os.Handler().postDelayed(new UiRunnable(this, 22),
                1000);
    }
}
