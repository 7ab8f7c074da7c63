/*
 * TimerTask that moves work from the Timer thread to the activity's UI thread. Kind 0 posts
 * DelayedAction kind 0, which calls handleNoAds; any other kind posts DelayedAction kind 1, which
 * calls checkConsent.
 */
package com.talsarix.talsaRixLib;

import java.util.TimerTask;

public final class DelayedTimerTask extends TimerTask {
    public final int kind;
    public final BannerRewardedActivity activity;

    public DelayedTimerTask(BannerRewardedActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                this.activity.runOnUiThread(new DelayedAction(this,  0));
                break;
            default:
                this.activity.runOnUiThread(new DelayedAction(this,  1));
        }

    }
}
