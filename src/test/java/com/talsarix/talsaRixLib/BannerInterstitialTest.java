package com.talsarix.talsaRixLib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * With consent settled, the screen shows the AdMob banner in its container (the in-house banner
 * makes way), and the interstitial for placement "default" loads, shows and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BannerInterstitialTest {
    @Test
    public void bannerShowsAndInterstitialPlays() {
        BaseApplication.getContext().getSharedPreferences("consent_ump", Context.MODE_PRIVATE)
                .edit().putInt("UMP_LastConsentStatus", 1).commit();
        TestAdActivity activity = Robolectric.buildActivity(TestAdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup container = activity.adContainerLayout();
        assertTrue(activity.bannerService.bannerShown);
        assertTrue(activity.bannerService.currentBanner == activity.bannerService.admobBanner);
        assertTrue(activity.bannerService.admobBanner.adView.getParent() == container);
        assertFalse(activity.bannerService.customBanner.shown);

        assertTrue(activity.ready.contains("admob-int"));
        assertTrue(activity.interstitialAdsService().isAdReady("default"));
        assertTrue(activity.interstitialAdsService().showAd("default"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.ready.contains("admob-int"));
        assertFalse(activity.interstitialAdsService().isAdReady("default"));
    }
}
