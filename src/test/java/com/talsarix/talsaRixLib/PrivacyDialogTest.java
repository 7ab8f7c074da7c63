package com.talsarix.talsaRixLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.zenlelor.android.slagalica.MainActivity;

import app.ads.AdManager;
import app.gdpr.ConsentStatus;
import app.gdpr.Language;

/**
 * The privacy dialog, opened as the main screen opens it: with consent given through UMP it offers
 * the reset, which after confirming asks UMP again (outside the EEA: not required) and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PrivacyDialogTest {
    @After
    public void runFrames() {
        ShadowChoreographer.setPaused(false);
    }

    /** A frame of the screen (frames run as the clock goes), then the work that waited for it. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void resetAsksForConsentAgain() {
        Context app = BaseApplication.getContext();
        app.getSharedPreferences("ump_consent", Context.MODE_PRIVATE).edit().putInt("consent_status", 3).commit();
        // the theme music and the boosters button's looping shine run only as the clock is advanced
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowChoreographer.setPaused(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        AdManager ads = AdManager.getInstance();
        assertEquals(ConsentStatus.OBTAINED, ads.consentManager.getLastConsent());

        ConsentConfig config = new ConsentConfig();
        config.language = Language.RS;
        config.email = "info@example.org";
        Bundle args = new Bundle();
        args.putParcelable("ARG_CONFIG", config);
        ConsentDialogFragment dialog = new ConsentDialogFragment();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), ConsentDialogFragment.class.getName());
        settle();

        View root = dialog.getView();
        assertEquals(View.GONE, root.findViewById(R.id.consentPanel).getVisibility());
        assertTrue(((TextView) root.findViewById(R.id.txtPrActsHolder)).getText().toString().startsWith("Verzija aplikacije: "));
        Button reset = root.findViewById(R.id.btnReset);
        assertEquals("Poništi saglasnost", reset.getText().toString());
        reset.performClick();
        settle();

        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Poništavanje saglasnosti", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        assertFalse(dialog.isAdded());
        assertEquals(ConsentStatus.NOT_REQUIRED, ads.consentManager.getLastConsent());
    }
}
