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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.ads.AdManager;

/**
 * Rewarded ads on the Google Mobile Ads stand-in, with consent already settled: both units load;
 * watching unit 1 ("NoAds_10M") starts the ten-minute window without ads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class RewardedAdTest {
    @Test
    public void watchingTheNoAdsUnitStartsTheWindowWithoutAds() {
        BaseApplication.getContext().getSharedPreferences("consent_ump", Context.MODE_PRIVATE)
                .edit().putInt("UMP_LastConsentStatus", 1).commit();
        TestAdActivity activity = Robolectric.buildActivity(TestAdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.ready.containsAll(Arrays.asList("NoAds_10M", "BoosterAP")));
        assertTrue(activity.rewardedAdsService.isAdReady("NoAds_10M"));
        assertNotNull(activity.interstitialAdsService());

        assertTrue(activity.rewardedAdsService.showAd("NoAds_10M"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        AdManager ads = AdManager.getInstance();
        assertFalse(AdManager.isExpired(10, ads.adTimestampKey));
        assertNull(activity.interstitialAdsService());
        assertFalse(activity.rewardedAdsService.isAdReady("NoAds_10M"));
        assertEquals(false, activity.bannerService.bannerShown);
    }
}
