/*
 * Timer task that calls the manager's loadAd from a Timer thread: kind 0 after the 30-second
 * consent wait, kind 1 after a failed load, and kind 2 ten seconds after a dismissal.
 */
package app.ads.interstitial;

import java.util.TimerTask;

public final class ReloadTask extends TimerTask {
    public final InterstitialAdManager manager;
    public final int kind;

    public ReloadTask(InterstitialAdManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // loadAd hands the request to the UI thread itself through runOnUiThread.
                manager.loadAd();
                break;
            case 1:
                manager.loadAd();
                break;
            default:
                manager.adUnit.getUnitId();
                manager.loadAd();
                break;
        }
    }
}
