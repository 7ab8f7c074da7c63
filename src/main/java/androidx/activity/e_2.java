package androidx.activity;

import com.talsarix.talsaRixLib.openads.AppOpenAdManager;

import ads.banner.WaitForAdTask;

/**
 * Runnable by kind: 25 retries the banner load, 27 shows the loaded app-open ad.
 */
public final class e_2 implements Runnable {
    public final int a;
    public final Object b;

    public e_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (a) {
            case 25:
                ((WaitForAdTask) b).manager.checkTimeout();
                return;
            case 27:
                AppOpenAdManager manager = (AppOpenAdManager) b;
                manager.appOpenAd.show(manager.currentActivity);
                return;
        }
    }
}
