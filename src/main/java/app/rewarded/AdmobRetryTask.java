/*
 * TimerTask that asks a RewardedAdsProviderAdmob for a fresh rewarded ad when the timer fires,
 * with the mode deciding whether the provider's config is reset first.
 */
package app.rewarded;

import com.talsarix.talsaRixLib.rewardedads.RewardedAdsProviderAdmob;

import java.util.TimerTask;

public final class AdmobRetryTask extends TimerTask {

    public final int mode;
    public final RewardedAdsProviderAdmob admob;

    public AdmobRetryTask(RewardedAdsProviderAdmob admob, int mode) {
        this.mode = mode;
        this.admob = admob;
    }

    @Override
    public void run() {
        int i = mode;
        RewardedAdsProviderAdmob admob = this.admob;
        switch (i) {
            case 0:
                admob.loadRewardedAd();
                return;
            case 1:
                admob.loadRewardedAd();
                return;
            // Any mode other than 0 or 1 resets the config before loading; modes 0 and 1 behave
            // the same.
            default:
                admob.config.reset();
                admob.loadRewardedAd();
                return;
        }
    }
}
