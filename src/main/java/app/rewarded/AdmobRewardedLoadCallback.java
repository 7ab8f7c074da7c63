/*
 * One rewarded-ad load callback serving three kinds of owner, selected by mode. Mode 0 treats the
 * owner as a RewardedAdsProviderAdmob and hands it the ad or the failure. Mode 1 treats it as a
 * SplashAdLoadTarget, and any other mode as a BannerAdLoadTarget; for both, the ad gets the
 * target's full-screen callback, lands in its AdHolder and the target's listeners are told.
 */
package app.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.talsarix.talsaRixLib.rewardedads.RewardedAdsProviderAdmob;

import fullscreen.AdHolder;
import fullscreen.SplashAdLoadTarget;
import banner.BannerAdLoadTarget;
import listener.AdLoadedListener;

public final class AdmobRewardedLoadCallback extends RewardedAdLoadCallback {

    /**
     * Must match the owner's real type: a mode that disagrees with the owner throws
     * ClassCastException at the cast.
     */
    public final int mode;
    public final Object owner;

    public AdmobRewardedLoadCallback(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Does the success work for every mode; onAdLoaded only forwards here. Mode 0 skips the
     * superclass call and lets the provider react after its ad is set.
     */
    public final void dispatchAdLoaded(RewardedAd rewardedAd) {
        int i = mode;
        Object obj = this.owner;
        switch (i) {
            case 0: {
                RewardedAdsProviderAdmob admob = (RewardedAdsProviderAdmob) obj;
                admob.setAd(rewardedAd);
                admob.onRewardedAdLoaded();
                return;
            }
            case 1: {
                super.onAdLoaded(rewardedAd);
                SplashAdLoadTarget target = (SplashAdLoadTarget) obj;
                // The load listener hears of success before the full-screen callback is attached
                // and before the holder holds the ad.
                target.loadListener.onAdLoaded();
                rewardedAd.setFullScreenContentCallback(target.fullScreenCallback);
                AdHolder adHolder = target.adHolder;
                // Whatever the holder's kind, the ad is stored in its ad field the same way.
                switch (adHolder.kind) {
                    case 0:
                        adHolder.ad = rewardedAd;
                        break;
                    default:
                        adHolder.ad = rewardedAd;
                        break;
                }
                // This second listener is optional and runs last, after the holder is filled.
                AdLoadedListener onLoadedListener = target.onLoadedListener;
                if (onLoadedListener != null)
                    onLoadedListener.onAdLoaded();
                return;
            }
            default: {
                super.onAdLoaded(rewardedAd);
                BannerAdLoadTarget target1 = (BannerAdLoadTarget) obj;
                target1.loadListener.onAdLoaded();
                rewardedAd.setFullScreenContentCallback(target1.fullScreenCallback);
                AdHolder adHolder1 = target1.adHolder;
                switch (adHolder1.kind) {
                    case 0:
                        adHolder1.ad = rewardedAd;
                        break;
                    default:
                        adHolder1.ad = rewardedAd;
                        break;
                }
                AdLoadedListener onLoadedListener1 = target1.onLoadedListener;
                if (onLoadedListener1 != null)
                    onLoadedListener1.onAdLoaded();
                return;
            }
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        int i = mode;
        Object obj = this.owner;
        switch (i) {
            case 0:
                // The provider drops any previous ad and resets its config before it is told of
                // the failure.
                RewardedAdsProviderAdmob admob = (RewardedAdsProviderAdmob) obj;
                admob.setAd(null);
                admob.config.reset();
                admob.onRewardedAdFailedToLoad(loadAdError);
                return;
            case 1:
                super.onAdFailedToLoad(loadAdError);
                ((SplashAdLoadTarget) obj).loadListener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                ((BannerAdLoadTarget) obj).loadListener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
        }
    }

    /**
     * Every mode takes the same path into dispatchAdLoaded.
     */
    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        switch (mode) {
            case 0:
                dispatchAdLoaded(rewardedAd);
                return;
            case 1:
                dispatchAdLoaded(rewardedAd);
                return;
            default:
                dispatchAdLoaded(rewardedAd);
                return;
        }
    }
}
