package com.talsarix.talsaRixLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.zenlelor.android.slagalica.IntroActivity;
import com.zenlelor.android.slagalica.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import app.ads.AdManager;
import storage.prefs.ObfuscatedPrefs;

/**
 * The app-open ad at the intro: on a start with consent settled and the last one over two hours
 * ago, the intro loads and shows it, and starts the main screen once it is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    @Test
    public void introShowsTheAppOpenAdThenStartsTheMainScreen() {
        // what the platform does with the manifest's provider before the first activity
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        BaseApplication.getContext().getSharedPreferences("consent_ump", Context.MODE_PRIVATE)
                .edit().putInt("UMP_LastConsentStatus", 1).commit();
        ObfuscatedPrefs.writeObfuscatedString("oo06aa5k223abc", Long.toString(System.currentTimeMillis() - 3 * 3600_000L));
        // the next start of the process, which finds them so
        RuntimeEnvironment.getApplication().onCreate();
        assertNotNull(AdManager.getInstance().appOpenAdManager);

        // the device's media player, which the intro's settings set up for the theme music
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNull(shadowOf(intro).getNextStartedActivity());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        assertNull(AdManager.getInstance().appOpenAdManager);
    }
}
