/*
 * Runnable posted to the UI thread by BannerRewardedActivity when rewarded or no-ads state
 * changes.
 */
package com.talsarix.talsaRixLib;

import app.ads.AdManager;
import ads.banner.BannerManager;

import com.talsarix.talsaRixLib.interstitials.InterstitialAdsService;

public final class DelayedAdRequest implements Runnable {
    public final int kind;
    public final BannerRewardedActivity activity;

    public DelayedAdRequest(BannerRewardedActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            // Kind 0 runs when handleNoAds sees the window end. It shows the banner fallback
            // unless one is already shown, requests a rewarded ad, and creates interstitials once.
            // It dereferences rewardedAdsService without a null check. Any other kind only
            // requests a rewarded ad, and only if the service exists.
            case 0:
                BannerRewardedActivity current = this.activity;
                BannerManager bannerManager = current.bannerService;
                if (bannerManager != null && !bannerManager.bannerShown) {
                    bannerManager.showFallback();
                    bannerManager.checkTimeout();
                }

                current.rewardedAdsService.requestingNewAd("NoAds_10M");
                if (current.interstitialAdsService == null){
                    AdManager.getInstance();
                    BaseApplication.getInstance().globalAppData();
                    current.interstitialAdsService = new InterstitialAdsService<>(current);
                }
                break;
            default:
                if (this.activity.rewardedAdsService != null) {
                    this.activity.rewardedAdsService.requestingNewAd("NoAds_10M");
                }
        }

    }
}
