/*
 * Routes full-screen ad events from the Google Mobile Ads SDK to one owner, picked by the kind
 * given at construction: 0 an InterstitialAdManager, 1 an AppOpenAdManager, 2 a
 * RewardedAdsProviderAdmob, 3 an AdCallbackHolder, 4 an AppOpenHolder, 5 a RewardedHolder and 6 a
 * BannerHolder. Each callback casts target to the type its kind expects, so a mismatched pair
 * fails with ClassCastException when the event arrives. Kinds 0 to 2 clear the stored ad and
 * update the owner directly, while kinds 3 to 6 call the superclass and then forward the event to
 * the holder's listener.
 */
package app.ads.interstitial;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.talsarix.talsaRixLib.openads.AppOpenAdManager;
import com.talsarix.talsaRixLib.rewardedads.RewardedAdsProviderAdmob;

import ads.adapter.AdCallbackHolder;
import ads.adapter.AppOpenHolder;
import ads.mediation.BannerHolder;
import ads.mediation.RewardedHolder;
import app.openad.AppOpenAdState;
import ads.controller.AdProviderRegistry;
import ads.controller.AdStateTracker;
import ads.unit.AdType;
import ads.unit.AdUnit;

public final class FullScreenCallback extends FullScreenContentCallback {
    /**
     * Selects the branch in every callback; the handled values are 0 through 6.
     */
    public final int kind;
    /**
     * Owner that receives the events; its runtime type must match kind.
     */
    public final Object target;

    public FullScreenCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0:
                InterstitialAdManager manager = (InterstitialAdManager) target;
                // Clearing the ad sets the manager's state to 4 before onAdDismissed marks the
                // unit closed and schedules a reload in 10 seconds, so showAd returns false until
                // a new ad loads.
                InterstitialAdManager.setLoadedAd(manager, null);
                manager.onAdDismissed();
                return;
            case 1:
                String TAG = AppOpenAdManager.TAG;
                AppOpenAdManager adControl = (AppOpenAdManager) target;
                // Both fields are reset before Dismissed is reported, so anything the callback
                // triggers sees no ad and no show in progress.
                adControl.appOpenAd = null;
                adControl.isShowingAd = false;
                adControl.updateAdCallback(AppOpenAdState.Dismissed);
                return;
            case 2:
                RewardedAdsProviderAdmob adsProviderAdmob = (RewardedAdsProviderAdmob) target;
                // The rewarded provider drops its ad before it reports that the video closed.
                adsProviderAdmob.setAd(null);
                adsProviderAdmob.onRewardedVideoAdClosed();
                return;
            case 3:
                // Kinds 3 to 6 call the superclass first, then forward to the holder's listener;
                // in this method the default branch also takes any kind above 6 as a BannerHolder.
                super.onAdDismissedFullScreenContent();
                AdCallbackHolder adControl1 = (AdCallbackHolder) target;
                adControl1.listener.onAdClosed();
                return;
            case 4:
                super.onAdDismissedFullScreenContent();
                AppOpenHolder adControl2 = (AppOpenHolder) target;
                adControl2.listener.onAdClosed();
                return;
            case 5:
                super.onAdDismissedFullScreenContent();
                RewardedHolder adControl3 = (RewardedHolder) target;
                adControl3.listener.onAdClosed();
                return;
            default:
                super.onAdDismissedFullScreenContent();
                BannerHolder adControl4 = (BannerHolder) target;
                adControl4.listener.onAdClosed();
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (kind) {
            case 0:
                InterstitialAdManager manager = (InterstitialAdManager) target;
                // A failed show is handled exactly like a dismissal: the ad is cleared (state 4),
                // and onAdDismissed closes the unit and schedules the 10-second reload.
                InterstitialAdManager.setLoadedAd(manager, null);
                manager.onAdDismissed();
                return;
            case 1:
                String TAG = AppOpenAdManager.TAG;
                adError.getMessage();
                AppOpenAdManager adControl = (AppOpenAdManager) target;
                adControl.appOpenAd = null;
                adControl.isShowingAd = false;
                // Same reset as on dismissal, but the reported state is FailedToShow.
                adControl.updateAdCallback(AppOpenAdState.FailedToShow);
                return;
            case 2:
                RewardedAdsProviderAdmob adsProviderAdmob = (RewardedAdsProviderAdmob) target;
                adsProviderAdmob.setAd(null);
                // A rewarded show failure reaches the provider as a closed video, the same as a
                // dismissal.
                adsProviderAdmob.onRewardedVideoAdClosed();
                return;
            case 3:
                super.onAdFailedToShowFullScreenContent(adError);
                AdCallbackHolder adControl1 = (AdCallbackHolder) target;
                // Holder listeners receive the SDK error code and the error's string form.
                adControl1.listener.onAdFailedToShow(adError.getCode(), adError.toString());
                return;
            case 4:
                super.onAdFailedToShowFullScreenContent(adError);
                AppOpenHolder adControl2 = (AppOpenHolder) target;
                adControl2.listener.onAdFailedToShow(adError.getCode(), adError.toString());
                return;
            case 5:
                super.onAdFailedToShowFullScreenContent(adError);
                RewardedHolder adControl3 = (RewardedHolder) target;
                adControl3.listener.onAdFailedToShow(adError.getCode(), adError.toString());
                return;
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                BannerHolder adControl4 = (BannerHolder) target;
                adControl4.listener.onAdFailedToShow(adError.getCode(), adError.toString());
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (kind) {
            case 0:
                InterstitialAdManager manager = (InterstitialAdManager) target;
                AdUnit unit = manager.adUnit;
                AdStateTracker stateTracker = manager.adStateHolder;
                // Marks a show in progress on the shared tracker; onAdDismissed clears it again.
                stateTracker.showInProgress = true;
                AdProviderRegistry registry = stateTracker.providerReg;
                // The registry may be absent; when present, its show-in-process flag is cleared
                // once the ad is on screen.
                if (registry != null) {
                    registry.setShowInProcess(false);
                }
                AdType adType = unit.getAdType();
                // The tracker's callback receives the unit's ad type, which is INTERSTITIAL for a
                // variant-0 AdMobAdUnit.
                stateTracker.callback.adWillShow(adType);
                unit.getUnitId();
                return;
            case 1:
                String TAG = AppOpenAdManager.TAG;
                AppOpenAdManager api = (AppOpenAdManager) target;
                // The app open manager only gets a state update here; its ad and isShowingAd are
                // left unchanged.
                api.updateAdCallback(AppOpenAdState.ShowedFullScreenContent);
                return;
            case 2:
                RewardedAdsProviderAdmob adsProviderAdmob = (RewardedAdsProviderAdmob) target;
                // For the rewarded provider, a shown ad counts as the video starting.
                adsProviderAdmob.onRewardedVideoStarted();
                return;
            case 3:
                super.onAdShowedFullScreenContent();
                AdCallbackHolder api1 = (AdCallbackHolder) target;
                api1.listener.onAdOpened();
                return;
            case 4:
                super.onAdShowedFullScreenContent();
                AppOpenHolder api2 = (AppOpenHolder) target;
                api2.listener.onAdOpened();
                return;
            case 5:
                super.onAdShowedFullScreenContent();
                RewardedHolder api3 = (RewardedHolder) target;
                api3.listener.onAdOpened();
                return;
            default:
                super.onAdShowedFullScreenContent();
                BannerHolder listener = (BannerHolder) target;
                listener.listener.onAdOpened();
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        // Only kinds 3 to 6 forward impressions to a listener; kinds 0 to 2 and any other value
        // stop at the superclass.
        switch (kind) {
            case 1:
                super.onAdImpression();
                return;
            case 3:
                super.onAdImpression();
                AdCallbackHolder api1 = (AdCallbackHolder) target;
                api1.listener.onAdImpression();
                return;
            case 4:
                super.onAdImpression();
                AppOpenHolder api2 = (AppOpenHolder) target;
                api2.listener.onAdImpression();
                return;
            case 5:
                super.onAdImpression();
                RewardedHolder api3 = (RewardedHolder) target;
                api3.listener.onAdImpression();
                return;
            case 6:
                super.onAdImpression();
                BannerHolder listener = (BannerHolder) target;
                listener.listener.onAdImpression();
                return;
            default:
                super.onAdImpression();
                return;
        }
    }

    @Override
    public final void onAdClicked() {
        // Click forwarding follows onAdImpression: kinds 3 to 6 reach a listener, and every other
        // kind only calls the superclass.
        switch (kind) {
            case 1:
                super.onAdClicked();
                return;
            case 3:
                super.onAdClicked();
                AdCallbackHolder adControl = (AdCallbackHolder) target;
                adControl.listener.onAdClicked();
                return;
            case 4:
                super.onAdClicked();
                AppOpenHolder adControl1 = (AppOpenHolder) target;
                adControl1.listener.onAdClicked();
                return;
            case 5:
                super.onAdClicked();
                RewardedHolder adControl2 = (RewardedHolder) target;
                adControl2.listener.onAdClicked();
                return;
            case 6:
                super.onAdClicked();
                BannerHolder adControl3 = (BannerHolder) target;
                adControl3.listener.onAdClicked();
                return;
            default:
                super.onAdClicked();
                return;
        }
    }
}
