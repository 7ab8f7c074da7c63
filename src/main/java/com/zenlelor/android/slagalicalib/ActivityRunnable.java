/*
 * Runnable whose selector picks which static MainBaseActivity2 routine runs on the held activity:
 * 0 runs clearFlipperBlock, and any other value runs onDailyBonusCheck.
 */
package com.zenlelor.android.slagalicalib;

public final class ActivityRunnable implements Runnable {
    public final MainBaseActivity2 activity;
    public final int selector;

    public ActivityRunnable(MainBaseActivity2 activity, int selector)
    {
        this.selector = selector;
        this.activity = activity;
    }

    @Override public final void run()
    {
        switch (selector) {
            case 0:
                MainBaseActivity2.clearFlipperBlock(activity);
                break;
            // Every selector other than 0, including negative values, lands here.
            default:
                MainBaseActivity2.onDailyBonusCheck(activity);
        }
    }
}
