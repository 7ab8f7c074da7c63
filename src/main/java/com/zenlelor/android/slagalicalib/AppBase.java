/*
 * Shared application base that takes its configuration from the subclass and creates the API, time
 * manager and booster store singletons at startup. When tracking is on, it routes screen views and
 * events to the ad manager's analytics logger. It also keeps the last tracked screen name and a
 * single main activity reference.
 */
package com.zenlelor.android.slagalicalib;

import android.app.Activity;
import android.os.Bundle;

import app.ads.AdManager;

import com.talsarix.talsaRixLib.BaseApplication;
import com.zenlelor.android.slagalicalib.common.Api;
import com.zenlelor.android.slagalicalib.common.TimeManager;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterStore;
import com.zenlelor.android.slagalicalib.model.AppBaseConfiguration;

public abstract class AppBase extends BaseApplication {

    /**
     * Holds the wall-clock time in milliseconds taken when the application object is constructed.
     */
    private long realtimeSinceStartup = System.currentTimeMillis();
    private Activity mMainActivity = null;

    public abstract AppBaseConfiguration getInitBaseConfiguration();
    private AppBaseConfiguration mBaseConfiguration = null;

    /**
     * Casts the base singleton, so it works only when the application class extends AppBase.
     */
    public static AppBase instance() { return (AppBase)getInstance(); }

    public AppBaseConfiguration getBaseConfiguration() {
        return mBaseConfiguration;
    }

    public boolean isTrackerEnabled() { return true; }

    @Override
    public void onCreate() {
        // Setting this before super.onCreate means getBaseConfiguration already returns it during
        // that call. It is null until onCreate runs.
        mBaseConfiguration = getInitBaseConfiguration();
        super.onCreate();
        // The results are discarded, because the calls only create each singleton early.
        Api.getInstance();
        TimeManager.instance();
        BoosterStore.instance();
    }

    public long realtimeSinceStartup() { return realtimeSinceStartup; }

    /**
     * Synchronized so two callers cannot interleave the replacement, and System.gc is only a
     * request to collect the old activity.
     */
    public synchronized void setMainActivity(Activity main) {
        if (mMainActivity != null) {
            mMainActivity = null;
            System.gc();
        }
        mMainActivity = main;
    }

    @Deprecated
    public void trackScreen(String screen) {
        // The name is stored before the tracking check, so lastScreenName stays current even with
        // tracking off.
        mLastScreenName = screen;
        if (!AppBase.instance().isTrackerEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("screenName", screen);
        AdManager.getInstance().analyticsManager.logEvent(bundle, "screen_view");
    }

    public void trackScreen(String current, String from) {
        mLastScreenName = current;
        if (!AppBase.instance().isTrackerEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("current", current);
        bundle.putString("from", from);
        AdManager.getInstance().analyticsManager.logEvent(bundle, "screen_view");
    }

    private String mLastScreenName = null;
    public String lastScreenName() {
        return mLastScreenName;
    }

    public void trackEvent(String category, String action) {
        // Long.MIN_VALUE marks a missing value, and it is still written to the bundle.
        trackEvent(category, action, null, Long.MIN_VALUE);
    }

    public void trackEvent(String category, String action, String label) {
        trackEvent(category, action, label, Long.MIN_VALUE);
    }

    public void trackEvent(String category, String action, String label, long value) {
        if (!AppBase.instance().isTrackerEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        // When the label is null its key is left out rather than stored as null.
        if (label != null) {
            bundle.putString("label", label);
        }
        bundle.putLong("value", value);
        // The category becomes the analytics event name.
        AdManager.getInstance().analyticsManager.logEvent(bundle, category);
    }

    public void logEvent(String log, Bundle bundle) {
        if (!AppBase.instance().isTrackerEnabled()) {
            return;
        }
        AdManager.getInstance().analyticsManager.logEvent(bundle, log);
    }

    private void close() {
        // Ends the whole process with status 0, not just an activity.
        System.exit(0);
    }
}
