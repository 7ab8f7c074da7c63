package com.talsarix.talsaRixLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import app.ads.AdManager;
import app.openad.AppOpenAdState;
import storage.prefs.ObfuscatedPrefs;

/**
 * The app-open ad at the intro: with consent settled and the last one over two hours ago, the
 * intro loads and shows it, then starts the main screen once it is closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AppOpenAdTest {
    @Test
    public void introShowsTheAppOpenAdThenStartsTheMainScreen() {
        // what the platform does with the manifest's provider before the first activity
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        BaseApplication.getContext().getSharedPreferences("consent_ump", Context.MODE_PRIVATE)
                .edit().putInt("UMP_LastConsentStatus", 1).commit();
        ObfuscatedPrefs.writeObfuscatedString("oo06aa5k223abc", Long.toString(System.currentTimeMillis() - 3 * 3600_000L));
        AdManager ads = AdManager.getInstance();
        ads.initializeAds();
        assertNotNull(ads.appOpenAdManager);

        TestIntroActivity intro = Robolectric.buildActivity(TestIntroActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(AppOpenAdState.NotReady, AppOpenAdState.Loaded, AppOpenAdState.ShowedFullScreenContent),
                intro.states);

        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(TestAdActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        assertNull(ads.appOpenAdManager);
    }
}
