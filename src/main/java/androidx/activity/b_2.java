package androidx.activity;

import com.talsarix.talsaRixLib.BaseIntroAdActivity;

import app.ads.interstitial.FullScreenCallback;
import app.ads.interstitial.InterstitialAdManager;

/**
 * Runnable by kind: 8 starts the main activity from the intro, 9 shows the loaded interstitial.
 */
public final class b_2 implements Runnable {
    public final int a;
    public final Object b;

    public b_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (a) {
            case 8:
                BaseIntroAdActivity.launchMainActivity((BaseIntroAdActivity) b);
                return;
            case 9:
                InterstitialAdManager manager = (InterstitialAdManager) b;
                manager.loadedAd.setFullScreenContentCallback(new FullScreenCallback(manager, 0));
                manager.loadedAd.show(manager.activity);
                return;
        }
    }
}
