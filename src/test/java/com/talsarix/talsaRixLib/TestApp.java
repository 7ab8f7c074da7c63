package com.talsarix.talsaRixLib;

import com.zenlelor.android.slagalica.App;

import org.robolectric.shadows.ShadowChoreographer;

import app.ads.AdManager;
import app.ads.AnalyticsManager;
import app.crashlytics.StorageManager;
import storage.prefs.ObfuscatedPrefs;

/**
 * The program's App, started as in a fresh process: the ad library's singletons, which outlive a
 * test in this JVM, are dropped first, and frames run as they come (another test may have paused
 * them).
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        AdManager.instance = null;
        AnalyticsManager.instance = null;
        StorageManager.instance = null;
        ObfuscatedPrefs.cachedKey = null;
        ShadowChoreographer.setPaused(false);
        super.onCreate();
    }
}
