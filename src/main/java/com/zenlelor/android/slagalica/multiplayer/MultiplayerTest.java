/*
 * Records the screen, makes sure the multiplayer manager singleton exists, logs a start event with
 * user id "-1", and then shows the test layout. If logging the start event throws, a tech event
 * describing the exception is logged instead. Any failure there is ignored, so the layout is still
 * set.
 */
package com.zenlelor.android.slagalica.multiplayer;

import app.support.MultiplayerManager;

import android.app.Activity;
import android.os.Bundle;

import com.zenlelor.android.slagalica.R;
import com.zenlelor.android.slagalicalib.AppBase;

public class MultiplayerTest extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBase.instance().trackScreen("multiplayer");
        // The manager is created only when no instance is set yet, so repeated launches reuse the
        // first one.
        if (MultiplayerManager.instance == null) {
            MultiplayerManager.instance = new MultiplayerManager();
        }
        Bundle bundle = new Bundle();
        try {
            bundle.putString("firebaseUserID", "-1");
            AppBase.instance().logEvent("DEV_INIT_START_0", bundle);
        } catch (Exception e) {
            String error = e.toString();
            Bundle errorBundle = new Bundle();
            try {
                errorBundle.putString("techEventType", "Exception");
                errorBundle.putString("techEventName", "[Event]DataEvent exception:");
                // Keeps at most 100 characters, so a 140-character message is cut to its first
                // 100.
                errorBundle.putString("errorName", error.length() >= 100 ? error.substring(0, 100) : error);
                // This is "multiplayer" here, because trackScreen set it at the top of onCreate.
                errorBundle.putString("UILocation", AppBase.instance().lastScreenName());
                errorBundle.putString("firebaseUserID", "-1");
                MultiplayerManager.logTechEvent(errorBundle);
            } catch (Exception ignored) {}
        }
        setContentView(R.layout.activity_multiplayer_test);
    }
}
