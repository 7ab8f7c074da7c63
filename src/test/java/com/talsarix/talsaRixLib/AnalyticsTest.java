/*
 * Runs the real main screen under Robolectric and checks what analytics it records. The first test
 * clicks New Game, opens the scoring menu, then reads the captured Firebase events in order. The
 * second restarts the App with the last event over three days old, then waits for a loopback HTTP
 * server to receive the session event.
 */
package com.talsarix.talsaRixLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.internal.ads.nn;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenlelor.android.slagalica.MainActivity;
import com.zenlelor.android.slagalicalib.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import server.AnalyticsServer;

/**
 * The program's analytics: screen and game events of the main screen reach Firebase Analytics
 * (its stand-in) once consent is settled, and the session event goes to the analytics server's
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @After
    public void clearSettings() {
        // Resumes frames and clears the server URL so that neither setting leaks into later tests.
        ShadowChoreographer.setPaused(false);
        System.clearProperty("analytics.server.url");
    }

    @Test
    public void screenAndGameEventsReachFirebase() {
        BaseApplication.getContext().getSharedPreferences("consent_ump", Context.MODE_PRIVATE)
                .edit().putInt("UMP_LastConsentStatus", 1).commit();
        // the theme music and the boosters button's looping shine run only as the clock is advanced
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowChoreographer.setPaused(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets startup's posted work run for 100 ms; the events it logs are then cleared, so the
        // indices below count from the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(main);
        firebase.events.clear();

        main.findViewById(R.id.btnNewGame).performClick();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.mnm_scoring));
        // The click must come before the menu item: index 0 is the screen change it logs and index
        // 1 is the scoring action.
        Bundle screen = firebase.events.get(0);
        assertEquals("screen_view", screen.getString("event_name"));
        assertEquals("games", screen.getString("current"));
        assertEquals("home", screen.getString("from"));
        Bundle game = firebase.events.get(1);
        assertEquals("Game", game.getString("event_name"));
        assertEquals("Scoring", game.getString("action"));
    }

    @Test
    public void theSessionEventGoesToTheServer() throws Exception {
        AnalyticsServer server = new AnalyticsServer(0);
        try {
            System.setProperty("analytics.server.url", "http://localhost:" + server.http.getAddress().getPort() + "/events");
            // the next start of the process, three days and more after the last event
            nn.A().edit().putLong("anl_last_event_time", System.currentTimeMillis() - 73 * 3600_000L).commit();
            RuntimeEnvironment.getApplication().onCreate();
            // Polls up to 50 times at 100 ms each, about five seconds, because the event is sent
            // off the test thread.
            for (int i = 0; i < 50 && server.events.isEmpty(); i++) {
                Thread.sleep(100);
            }
            synchronized (server.events) {
                assertEquals(1, server.events.size());
                assertTrue(server.events.get(0), server.events.get(0).contains("\"event\":\"session_number\""));
            }
        } finally {
            // Stops the server with no grace delay even when an assertion fails, which frees its
            // port.
            server.http.stop(0);
        }
    }
}
