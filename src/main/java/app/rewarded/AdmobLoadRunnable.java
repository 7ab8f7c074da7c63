/*
 * Runnable that defers one call on a RewardedAdsProviderAdmob, chosen by mode, so it can be posted
 * to run later.
 */
package app.rewarded;

import com.talsarix.talsaRixLib.rewardedads.RewardedAdsProviderAdmob;

public final class AdmobLoadRunnable implements Runnable {

    public final int mode;
    public final RewardedAdsProviderAdmob provider;

    public AdmobLoadRunnable(RewardedAdsProviderAdmob provider, int mode) {
        this.mode = mode;
        this.provider = provider;
    }

    @Override
    public void run() {
        int i = mode;
        RewardedAdsProviderAdmob admob = provider;
        // Mode 0 dispatches a load; every other mode value, not only 1, dispatches a show.
        switch (i) {
            case 0:
                RewardedAdsProviderAdmob.dispatchLoadRewardedAd(admob);
                return;
            default:
                RewardedAdsProviderAdmob.dispatchShowAd(admob);
                return;
        }
    }
}
