package com.talsarix.talsaRixLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.ads.AdManager;
import app.gdpr.ConsentStatus;
import storage.prefs.ObfuscatedPrefs;

import com.zenlelor.android.slagalica.MainActivity;

/**
 * The App's start sets up consent through ConsentUMPImpl; the main screen settles it on the UMP
 * stand-in, and the ads start.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentStartTest {
    @After
    public void clearSettings() {
        System.clearProperty("ump.geography");
        ShadowChoreographer.setPaused(false);
    }

    /** Runs the main thread for a tenth of a second: posted work and the frames due. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void outsideTheEeaConsentIsNotRequiredAndAdsStart() {
        AdManager ads = AdManager.getInstance();
        assertEquals(ConsentStatus.UNKNOWN, ads.consentManager.getLastConsent());
        assertTrue(ads.needsConsent());

        startMainScreen();

        assertEquals(ConsentStatus.NOT_REQUIRED, ads.consentManager.getLastConsent());
        assertEquals(1, BaseApplication.getContext().getSharedPreferences("consent_ump", Context.MODE_PRIVATE)
                .getInt("UMP_LastConsentStatus", 0));
        assertAdsStarted();
    }

    private static MainActivity startMainScreen() {
        // the main screen's theme music and its looping shine run only as the clock is advanced
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowChoreographer.setPaused(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** initializeAds, once consent is known, notes the first run for the app-open ad. */
    private static void assertAdsStarted() {
        assertTrue(ObfuscatedPrefs.readLegacyString("oo06aa5k223abc").length() > 0);
    }

    @Test
    public void inTheEeaTheFormRecordsTheChoice() {
        System.setProperty("ump.geography", "1");
        AdManager ads = AdManager.getInstance();
        MainActivity main = startMainScreen();
        // still waiting: first the explanation, then the form; no rewarded ad, so no boosters button
        assertEquals(ConsentStatus.UNKNOWN, ads.consentManager.getLastConsent());
        assertEquals(View.GONE, main.findViewById(com.zenlelor.android.slagalicalib.R.id.btnBoosters).getVisibility());
        assertEquals("", ObfuscatedPrefs.readLegacyString("oo06aa5k223abc"));
        AlertDialog explanation = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(explanation);
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the screen's next frame (frames run as the clock goes), then the form's load
        idle();
        idle();

        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        findButton(form.getWindow().getDecorView(), "Do not agree").performClick();
        idle();

        assertTrue(!form.isShowing());
        assertEquals(ConsentStatus.OBTAINED, ads.consentManager.getLastConsent());
        assertAdsStarted();
    }

    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
