/*
 * Adds callbacks for granting or withholding a reward for a rewarded unit.
 */
package ads.controller;

import app.rewarded.AdmobRewardedUnit;

public interface RewardedAdListener extends AdEventListener {
    void adShouldReward(AdmobRewardedUnit rewardedAdType, int amount);
    void adShouldNotReward(AdmobRewardedUnit rewardedAdType);
}
