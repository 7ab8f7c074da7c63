/*
 * Receives the result of one app-open ad load and records it in the shared AppOpenAdManager fields
 * before reporting a state through manager.updateAdCallback. On success it stores the ad, clears
 * the loading flag and stamps the load time, both in the manager and in preferences under
 * AdManager's adRetryKey. On failure it only clears the flag, then reports FailedToLoad.
 */
package app.openad;

import androidx.annotation.NonNull;

import app.ads.AdManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.talsarix.talsaRixLib.openads.AppOpenAdManager;

import java.util.Date;

import storage.prefs.ObfuscatedPrefs;

public final class AppOpenAdLoader extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenAdManager manager;

    public AppOpenAdLoader(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        loadAdError.getMessage();
        // The flag is cleared before updateAdCallback runs, so whatever the callback does already
        // sees that no load is in progress.
        manager.isLoadingAd = false;

        manager.updateAdCallback(AppOpenAdState.FailedToLoad);
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd loadedAppOpenAd) {
        manager.appOpenAd = loadedAppOpenAd;

        manager.isLoadingAd = false;
        manager.loadTime = new Date().getTime();
        AdManager adManager = AdManager.getInstance();
        // A default key is assigned only when none is set, so an existing key on the shared
        // AdManager is reused for every later load.
        if (adManager.adRetryKey == null) {
            adManager.adRetryKey = "oo06aa5k223abc";
        }
        // Remember when the ad was loaded
        ObfuscatedPrefs.writeObfuscatedString(adManager.adRetryKey, Long.toString(new Date().getTime()));
        manager.updateAdCallback(AppOpenAdState.Loaded);
    }
}
