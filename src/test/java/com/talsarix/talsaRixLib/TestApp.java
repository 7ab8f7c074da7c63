package com.talsarix.talsaRixLib;

import org.robolectric.shadows.ShadowChoreographer;

import app.ads.AdManager;
import app.ads.AnalyticsManager;
import app.crashlytics.StorageManager;
import storage.prefs.ObfuscatedPrefs;

/**
 * The ad library's Application with the app data a game gives it (one AdMob banner provider).
 * The library's singletons are dropped first, as in a fresh process, and frames run as they come
 * (another test may have paused them).
 */
public class TestApp extends BaseApplication {
    @Override
    public void onCreate() {
        AdManager.instance = null;
        AnalyticsManager.instance = null;
        StorageManager.instance = null;
        ObfuscatedPrefs.cachedKey = null;
        ShadowChoreographer.setPaused(false);
        super.onCreate();
    }

    @Override
    public AppData setupGlobalAppData() {
        AppData data = new AppData() { };
        data.providers.add(new BannerProvider("admob", getString(R.string.app_admob_banner)));
        return data;
    }
}
