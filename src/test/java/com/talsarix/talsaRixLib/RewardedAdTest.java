package com.talsarix.talsaRixLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.zenlelor.android.slagalica.MainActivity;
import com.zenlelor.android.slagalicalib.R;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import app.ads.AdManager;
import storage.prefs.ObfuscatedPrefs;

/**
 * Rewarded ads on the main screen, with consent settled: the boosters button shows once a unit is
 * ready, and the boosters dialog's choice plays the ad (the Mobile Ads stand-in), then grants it.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {
    private MainActivity main;

    @Before
    public void startMainScreen() {
        BaseApplication.getContext().getSharedPreferences("consent_ump", Context.MODE_PRIVATE)
                .edit().putInt("UMP_LastConsentStatus", 1).commit();
        // the theme music and the boosters button's looping shine run only as the clock is advanced
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowChoreographer.setPaused(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // past the day's bonus, offered a second after the start
        idle(1500);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnBoosters).getVisibility());
    }

    @After
    public void runFrames() {
        ShadowChoreographer.setPaused(false);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Picks a choice in the boosters dialog and watches the ad to its end. */
    private void watch(int choice) {
        main.findViewById(R.id.btnBoosters).performClick();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        idle(100);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        idle(100);
    }

    @Test
    public void theTimeBoosterAdGrantsTwentyTimeBoosters() {
        int time = BoosterStore.instance().getTimeCount();
        int validate = BoosterStore.instance().getValidateCount();
        watch(R.id.btnBoosterTime);
        assertEquals(time + 20, BoosterStore.instance().getTimeCount());
        assertEquals(validate, BoosterStore.instance().getValidateCount());
    }

    @Test
    public void theNoAdsAdHidesAdsForTenMinutes() {
        watch(R.id.btnNoAds);
        assertFalse(main.bannerService.bannerShown);
        assertNull(main.bannerService.admobBanner.adView.getParent());
        assertNull(main.interstitialAdsService());
        assertFalse(main.rewardedAdsService.isAdReady("NoAds_10M"));

        // ten minutes later (the window is kept on the real clock): the next check brings them back
        ObfuscatedPrefs.writeObfuscatedString(AdManager.getInstance().adTimestampKey,
                Long.toString(System.currentTimeMillis() - 11 * 60_000L));
        main.handleNoAds();
        idle(100);
        assertTrue(main.bannerService.bannerShown);
        assertNotNull(main.bannerService.admobBanner.adView.getParent());
        assertNotNull(main.interstitialAdsService());
        assertTrue(main.rewardedAdsService.isAdReady("NoAds_10M"));
    }
}
