package com.talsarix.talsaRixLib;

import com.zenlelor.android.slagalica.App;

import org.robolectric.shadows.ShadowChoreographer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import app.ads.AdManager;
import app.ads.AnalyticsManager;
import app.crashlytics.StorageManager;
import server.ResultsServer;
import storage.prefs.ObfuscatedPrefs;

/**
 * The program's App, started as in a fresh process for every test (robolectric.properties names
 * it): the ad library's singletons, which outlive a test in this JVM, are dropped first, and frames
 * run as they come (another test may have paused them). Its hostName points Api at a results
 * server stand-in of its own on a free loopback port, so no test reaches the code's own addresses.
 */
public class TestApp extends App {
    private static ResultsServer results;

    /** The results server stand-in of the running test's App. */
    public static ResultsServer results() {
        return results;
    }

    @Override
    public void onCreate() {
        AdManager.instance = null;
        AnalyticsManager.instance = null;
        StorageManager.instance = null;
        ObfuscatedPrefs.cachedKey = null;
        ShadowChoreographer.setPaused(false);
        super.onCreate();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try {
            results = new ResultsServer(new InetSocketAddress(loopback, 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        globalAppData().settings.hostName = "http://" + loopback.getHostAddress() + ":" + results.getPort();
    }

    @Override
    public void onTerminate() {
        results.stop();
        super.onTerminate();
    }
}
