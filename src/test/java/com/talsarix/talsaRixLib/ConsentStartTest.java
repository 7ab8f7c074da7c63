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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AdManager;
import app.gdpr.ConsentStatus;

/**
 * The application's start sets up consent through ConsentUMPImpl; the first screen on
 * BannerRewardedActivity settles it on the UMP stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ConsentStartTest {
    @After
    public void clearGeography() {
        System.clearProperty("ump.geography");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void outsideTheEeaConsentIsNotRequiredAndAdsStart() {
        AdManager ads = AdManager.getInstance();
        assertEquals(ConsentStatus.UNKNOWN, ads.consentManager.getLastConsent());
        assertTrue(ads.needsConsent());

        Robolectric.buildActivity(TestAdActivity.class).setup();
        idle();

        assertEquals(ConsentStatus.NOT_REQUIRED, ads.consentManager.getLastConsent());
        assertEquals(1, BaseApplication.getContext().getSharedPreferences("consent_ump", Context.MODE_PRIVATE)
                .getInt("UMP_LastConsentStatus", 0));
        // onConsentResolved turned analytics on and started the ads
        assertTrue(ads.analyticsManager.initialized);
        assertTrue(ads.initialized);
    }

    @Test
    public void inTheEeaTheFormRecordsTheChoice() {
        System.setProperty("ump.geography", "1");
        AdManager ads = AdManager.getInstance();
        Robolectric.buildActivity(TestAdActivity.class).setup();
        idle();
        // still waiting: first the explanation, then the form
        assertEquals(ConsentStatus.UNKNOWN, ads.consentManager.getLastConsent());
        AlertDialog explanation = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(explanation);
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        findButton(form.getWindow().getDecorView(), "Do not agree").performClick();
        idle();

        assertTrue(!form.isShowing());
        assertEquals(ConsentStatus.OBTAINED, ads.consentManager.getLastConsent());
        assertEquals("no_consent", BaseApplication.getContext().getSharedPreferences("ump_consent", Context.MODE_PRIVATE)
                .getString("consent_choice", null));
        assertTrue(ads.initialized);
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
