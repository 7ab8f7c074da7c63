/*
 * kind does not change which method runs. accept always casts target to LoggingListener, and
 * onUserEarnedReward always casts it to RewardedAdsProviderAdmob. So each relay should receive
 * only the callback that matches its target.
 */
package com.ironsource;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.firebase_auth_api.LoggingListener;
import com.talsarix.talsaRixLib.rewardedads.RewardedAdsProviderAdmob;

import java.util.function.Consumer;

/**
 * Callback by kind: 14 passes the analytics server's answer to its LoggingListener, 15 passes an
 * earned reward to its RewardedAdsProviderAdmob.
 */
public final class CallbackRelay implements Consumer<Object>, OnUserEarnedRewardListener {
    public final int kind;
    public final Object target;

    public CallbackRelay(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * String.valueOf passes a null answer to log as the text null.
     */
    @Override
    public final void accept(Object answer) {
        ((LoggingListener) target).log(String.valueOf(answer));
    }

    /**
     * The reward item is passed on unchanged to the provider's static dispatch.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        RewardedAdsProviderAdmob.dispatchRewarded((RewardedAdsProviderAdmob) target, rewardItem);
    }
}
