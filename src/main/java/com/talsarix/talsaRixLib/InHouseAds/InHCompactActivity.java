/*
 * AppCompat base activity whose banner clicks open the store listing and are tracked, and whose
 * banner refresh and optional Google AdView follow pause, resume and destroy. It creates no banner
 * itself, so bannerAd and adView stay null until assigned from outside, and each lifecycle step
 * skips a null view. Subclasses supply the container, ad size, unit id and initAds.
 */
package com.talsarix.talsaRixLib.InHouseAds;

import Q2.AdClickEvent;
import Q2.AdClickListener;
import Q2.BannerAdView;

import app.ads.AdManager;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public abstract class InHCompactActivity
        extends AppCompatActivity
        implements AdClickListener {

    public BannerAdView bannerAd;
    public AdView adView;

    public abstract int getContainerId();

    public abstract AdSize getAdSize();

    public abstract String getAdUnitId();

    public abstract void initAds();

    @Override
    public final void onAdClicked(AdClickEvent event) {
        // Falls back from the store-app link to the web listing when no activity handles market:
        // links; tracking runs only if one of the two launches succeeds.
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
        // Exceptions from the ad views are ignored so that super.onPause is always reached.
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
            if (bannerAd != null) {
                // The refresh is stopped, then refreshTask is posted to run 1500 ms after resume;
                // without a refreshHandler it stays stopped.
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
        // Final and does nothing beyond super, so subclasses cannot hook onStart.
        super.onStart();
    }

}
