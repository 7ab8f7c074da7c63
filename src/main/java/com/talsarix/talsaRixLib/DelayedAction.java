/*
 * Runnable that dispatches on kind. Kinds 0 and 1 expect a DelayedTimerTask as target and call its
 * activity's handleNoAds or checkConsent. Any other kind treats the target as a
 * BaseIntroAdActivity and runs its startup-time check.
 */
package com.talsarix.talsaRixLib;

import app.ads.AdManager;

public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                ((DelayedTimerTask)this.target).activity.handleNoAds();
                break;
            case 1:
                ((DelayedTimerTask)this.target).activity.checkConsent();
                break;
            default: {
                BaseIntroAdActivity activity = (BaseIntroAdActivity)this.target;
                if (activity.isClosing) {
                    String tag = BaseIntroAdActivity.TAG;
                } else {
                    // The elapsed time is rounded to whole seconds for logging; 2400 ms logs 2.
                    // Beyond 8000 ms the screen closes at once; otherwise the check posts itself
                    // again in 800 ms.
                    long waiting = System.currentTimeMillis() - activity.startupTime;
                    int seconds = (int)Math.round((double)waiting / 1000.0D);
                    String tag = BaseIntroAdActivity.TAG;
                    AdManager.getInstance().analyticsManager.logEventWithParam("OPEN_ADS", "time", seconds);
                    if (waiting > 8000L) {
                        tag = BaseIntroAdActivity.TAG;
                        activity.close(0L);
                    } else {
                        activity.handler.postDelayed(activity.checkStartupTime, 800L);
                    }
                }
            }
        }

    }
}
