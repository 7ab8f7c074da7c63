// Stand-in for Google Mobile Ads (RewardItem): the reward of one watched rewarded ad.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
    private final int amount;

    public RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
