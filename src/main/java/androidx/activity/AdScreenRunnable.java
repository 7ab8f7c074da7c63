/*
 * One Runnable type covers two posted tasks and picks its action by kind. target must be the type
 * that kind expects, or the cast throws ClassCastException. Any other kind does nothing.
 */
package androidx.activity;

import com.talsarix.talsaRixLib.BaseIntroAdActivity;

import app.ads.interstitial.FullScreenCallback;
import app.ads.interstitial.InterstitialAdManager;

/**
 * Runnable by kind: 8 starts the main activity from the intro, 9 shows the loaded interstitial.
 */
public final class AdScreenRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AdScreenRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8:
                BaseIntroAdActivity.launchMainActivity((BaseIntroAdActivity) target);
                return;
            case 9:
                InterstitialAdManager manager = (InterstitialAdManager) target;
                // The callback is attached before show so that this show's full-screen events
                // reach the manager.
                manager.loadedAd.setFullScreenContentCallback(new FullScreenCallback(manager, 0));
                manager.loadedAd.show(manager.activity);
                return;
        }
    }
}
