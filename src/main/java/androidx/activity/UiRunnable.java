/*
 * Posted tasks are dispatched on kind. target must match that kind's type or the cast throws, and
 * any other kind does nothing.
 */
package androidx.activity;

import com.talsarix.talsaRixLib.openads.AppOpenAdManager;

import ads.banner.WaitForAdTask;

/**
 * Runnable by kind: 25 retries the banner load, 27 shows the loaded app-open ad.
 */
public final class UiRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UiRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 25:
                ((WaitForAdTask) target).manager.checkTimeout();
                return;
            case 27:
                AppOpenAdManager manager = (AppOpenAdManager) target;
                // The ad is shown on whichever activity the manager holds at run time.
                manager.appOpenAd.show(manager.currentActivity);
                return;
        }
    }
}
