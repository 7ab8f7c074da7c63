package com.ironsource;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.firebase_auth_api.s_2;
import com.talsarix.talsaRixLib.rewardedads.RewardedAdsProviderAdmob;

import java.util.function.Consumer;

/**
 * Callback by kind: 14 passes the analytics server's answer to its s_2 listener, 15 passes an
 * earned reward to its RewardedAdsProviderAdmob.
 */
public final class T_2 implements Consumer<Object>, OnUserEarnedRewardListener {
    public final int a;
    public final Object b;

    public T_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void accept(Object answer) {
        ((s_2) b).h(String.valueOf(answer));
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        RewardedAdsProviderAdmob.dispatchRewarded((RewardedAdsProviderAdmob) b, rewardItem);
    }
}
