/*
 * Splash screen that waits for an app-open ad before starting the subclass's main activity. If
 * there is no app-open manager, onCreate closes the screen after getVisibleTimeMillis. Otherwise
 * it starts an 800 ms poll, checkStartupTime (DelayedAction kind 2), which closes the screen once
 * 8 seconds have passed. App-open state changes either show the ad or close the screen with a
 * delay that keeps it visible for at least getVisibleTimeMillis. close acts only on its first
 * call, guarded by isClosing, and posts startMainActivity on the main-looper handler.
 */
package com.talsarix.talsaRixLib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import app.ads.AdManager;
import app.openad.AppOpenAdState;
import app.openad.AppOpenAdStateListener;

public abstract class BaseIntroAdActivity extends Activity implements AppOpenAdStateListener {
    static final String TAG = "BaseIntroAdActivity";

    /**
     * Posts to the main looper, so both the poll and the close run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable checkStartupTime = new DelayedAction(this, 2);

    /**
     * Set only when an app-open manager exists. Both the polling check and the close-delay
     * calculation measure from it.
     */
    long startupTime;
    /**
     * Set by the first close call and never reset. It makes later state changes and polls do
     * nothing.
     */
    boolean isClosing;

    public abstract int getLayoutId();

    public abstract Class<?> getMainActivity();

    private Runnable startMainActivity = new androidx.activity.AdScreenRunnable(this, 8);

    /**
     * Removes any pending poll first so it cannot trigger another close, then unregisters and
     * clears the app-open manager before starting the main activity and finishing.
     */
    public static void launchMainActivity(BaseIntroAdActivity context) {
        context.handler.removeCallbacks(context.checkStartupTime);
        AdManager instance = AdManager.getInstance();
        if (instance.appOpenAdManager != null) {
            instance.appOpenAdManager.unregister();
            instance.appOpenAdManager = null;
        }

        context.startActivity(new Intent(context, context.getMainActivity()));
        context.finish();
    }

    public void beforeClosing() {
    }

    /**
     * Being synchronized and guarded by isClosing means only the first call schedules the
     * transition. A delay of zero or less posts it without waiting.
     */
    public synchronized void close(long ms) {
        new StringBuilder("close ms: ").append(ms);
        if (!this.isClosing) {
            this.isClosing = true;
            this.beforeClosing();
            if (ms > 0L) {
                this.handler.postDelayed(this.startMainActivity, ms);
            } else {
                this.handler.post(this.startMainActivity);
            }

        }
    }

    public int getVisibleTimeMillis() {
        return 1500;
    }

    @Override
    public void onAppOpenAdStateChanged(AppOpenAdState state) {
        new StringBuilder("onAppOpenAdStateChanged ").append(state.toString());
        if (!this.isClosing) {
            switch (state.ordinal()) {
                case 1:
                case 4:
                case 5:
                    // Example with the default of 1500 ms: a state change after 600 ms gives a 900
                    // ms delay; after 2000 ms the minimum of 100 ms is used.
                    long waiting = System.currentTimeMillis() - this.startupTime;
                    long delta = waiting > (long) this.getVisibleTimeMillis() ? 100L : (long) this.getVisibleTimeMillis() - waiting;
                    new StringBuilder("onAppOpenAdStateChanged delay: ").append(delta);
                    this.close(delta);
                    break;
                // Ordinal 0 stops the poll and shows the ad. The screen then waits for a later
                // state change to close. Other ordinals are ignored.
                case 0:
                    this.handler.removeCallbacks(this.checkStartupTime);
                    AdManager.getInstance().appOpenAdManager.showAdIfAvailable();
            }

        }
    }

    /**
     * Overridden without calling super, so the back button does not leave the splash screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getLayoutId());
        // Reads the "always_finish_activities" global setting, defaulting to 0, and logs it only
        // when analytics is available.
        int alwaysFinish = Settings.Global.getInt(this.getContentResolver(), "always_finish_activities", 0);
        if (AdManager.getInstance().analyticsManager != null) {
            AdManager.getInstance().analyticsManager.logEventWithParam("AFA", "value", alwaysFinish);
        }

        if (AdManager.getInstance().appOpenAdManager == null) {
            this.close(getVisibleTimeMillis());
        } else {
            this.startupTime = System.currentTimeMillis();
            this.handler.postDelayed(this.checkStartupTime, 800L);
        }

    }
}
