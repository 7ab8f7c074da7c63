/*
 * Receives interstitial load results from the Google Mobile Ads SDK and routes them by kind: 0 to
 * the AdLoadRunnable that sent the request, 1 to an AdCallbackHolder, and any other kind to a
 * RewardedHolder. For kind 0, a loaded ad is stored on the runnable's manager and the tracker
 * state set to 3, while a failure clears the ad, sets tracker state 2 and schedules a retry
 * through ReloadTask. The holder kinds notify the holder's listener, attach the holder's
 * full-screen callback, store the ad in the holder's AdSlot and then call an optional load
 * listener.
 */
package app.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Timer;

import ads.adapter.AdCallbackHolder;
import ads.adapter.AdSlot;
import ads.mediation.RewardedHolder;
import ads.controller.AdStateTracker;
import ads.unit.AdUnit;
import ads.listener.AdLoadListener;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Object target;
    public final int kind;

    public InterstitialLoadCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        switch (kind) {
            case 0: {
                super.onAdLoaded(interstitialAd);
                AdLoadRunnable runnable = (AdLoadRunnable) target;
                // setLoadedAd sets the manager's own state to 3 and records the mediation adapter;
                // the tracker is updated separately below.
                InterstitialAdManager.setLoadedAd(runnable.manager, interstitialAd);
                InterstitialAdManager manager = runnable.manager;
                AdStateTracker stateTracker = manager.adStateHolder;
                AdUnit unit = manager.adUnit;
                stateTracker.getClass();
                unit.getUnitId();
                stateTracker.getAdState(unit).state = 3;
                stateTracker.updateAdState(unit);
                return;
            }
            case 1: {
                super.onAdLoaded(interstitialAd);
                AdCallbackHolder adControl = (AdCallbackHolder) target;
                adControl.listener.onAdLoaded();
                // Attaching the holder's full-screen callback here sends later show, dismiss and
                // click events for this ad to that callback.
                interstitialAd.setFullScreenContentCallback(adControl.fullScreenCallback);
                AdSlot slot = adControl.slot;
                // Both slot kinds store the ad in the same field, so slot.kind does not change the
                // result.
                switch (slot.kind) {
                    case 0:
                        slot.ad = interstitialAd;
                        break;
                    default:
                        slot.ad = interstitialAd;
                        break;
                }
                AdLoadListener appLoader = adControl.loadListener;
                // Runs only after the slot holds the ad, so the load listener can find it there.
                if (appLoader != null) {
                    appLoader.onAdLoaded();
                }
                return;
            }
            default: {
                super.onAdLoaded(interstitialAd);
                RewardedHolder rewardedAd = (RewardedHolder) target;
                rewardedAd.listener.onAdLoaded();
                // Same sequence as kind 1, using the RewardedHolder's listener, callback, slot and
                // load listener.
                interstitialAd.setFullScreenContentCallback(rewardedAd.fullScreenCallback);
                AdSlot slot = rewardedAd.slot;
                switch (slot.kind) {
                    case 0:
                        slot.ad = interstitialAd;
                        break;
                    default:
                        slot.ad = interstitialAd;
                        break;
                }
                AdLoadListener appLoader = rewardedAd.loadListener;
                if (appLoader != null) {
                    appLoader.onAdLoaded();
                }
                return;
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (kind) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                AdLoadRunnable runnable = (AdLoadRunnable) target;
                // Clearing sets the manager's state to 4 and keeps loadedAd null, so the retried
                // loadAd is not skipped.
                InterstitialAdManager.setLoadedAd(runnable.manager, null);
                InterstitialAdManager manager = runnable.manager;
                manager.adUnit.getUnitId();
                loadAdError.getCode();
                AdStateTracker stateTracker = manager.adStateHolder;
                AdUnit adUnit = manager.adUnit;
                adUnit.getUnitId();
                // The tracker records state 2 for the unit before the retry is scheduled.
                stateTracker.getAdState(adUnit).state = 2;
                stateTracker.updateAdState(adUnit);
                // Try loading again in 30 seconds.
                if (manager.reloadTimer != null) {
                    // Any pending reload, such as one left by a dismissal, is cancelled first, so
                    // only this retry stays on reloadTimer.
                    manager.reloadTimer.cancel();
                }
                manager.reloadTimer = new Timer();
                manager.reloadTimer.schedule(new ReloadTask(manager, 1), 30000L);
                break;
            case 1:
                super.onAdFailedToLoad(loadAdError);
                AdCallbackHolder callbackHolder = (AdCallbackHolder) target;
                // The holder kinds report the code and the error string but schedule no retry.
                callbackHolder.listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                break;
            default:
                super.onAdFailedToLoad(loadAdError);
                RewardedHolder holder = (RewardedHolder) target;
                holder.listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                break;
        }
    }
}
