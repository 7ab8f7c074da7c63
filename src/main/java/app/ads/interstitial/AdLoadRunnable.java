/*
 * Builds and sends one interstitial ad request for an InterstitialAdManager, which posts this
 * runnable to the UI thread from loadAd. The request carries an AdMob extras bundle that caps the
 * content rating and, when needed, asks for non-personalized ads. The result goes to an
 * InterstitialLoadCallback of kind 0, which stores the ad back on the manager.
 */
package app.ads.interstitial;

import android.os.Bundle;

import app.crashlytics.StorageManager;
import app.gdpr.ConsentSettings;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talsarix.talsaRixLib.BaseApplication;

public final class AdLoadRunnable implements Runnable {
    public final InterstitialAdManager manager;

    public AdLoadRunnable(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        BaseApplication.getInstance().globalAppData().getClass();
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "MA");
        ConsentSettings settings = (ConsentSettings) StorageManager.getInstance().metadata;
        // Request non-personalized ads when personalization is not allowed.
        if (!settings.personalRequired && !StorageManager.getInstance().getConsentSettings().status.isPersonalConsent()) {
            extras.putString("npa", "1");
        }
        AdManagerAdRequest.Builder adRequest = new AdManagerAdRequest.Builder();
        adRequest.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        // The callback keeps this runnable as its target and reaches the manager through its
        // public manager field, so the manager's activity and unit are read here at send time.
        InterstitialAd.load(manager.activity, manager.adUnit.unitId, adRequest.build(), new InterstitialLoadCallback(this, 0));
    }
}
