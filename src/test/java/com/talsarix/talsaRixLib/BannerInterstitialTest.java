package com.talsarix.talsaRixLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.zenlelor.android.slagalica.MainActivity;
import com.zenlelor.android.slagalicalib.MainBaseActivity2;
import com.zenlelor.android.slagalicalib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import app.ads.AdManager;
import app.ads.ConnectivityListener;

/**
 * The main screen's ads with consent settled: the AdMob banner in its adContainer, and the
 * interstitial requested on leaving Home and shown on coming back after two minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerInterstitialTest {
    @Before
    public void settleConsent() {
        BaseApplication.getContext().getSharedPreferences("consent_ump", Context.MODE_PRIVATE)
                .edit().putInt("UMP_LastConsentStatus", 1).commit();
        // the theme music and the boosters button's looping shine run only as the clock is advanced
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void runFrames() {
        ShadowChoreographer.setPaused(false);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The BACK key, as the device sends it. */
    private static void back(MainActivity main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void bannerFillsTheAdContainer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        assertTrue(main.bannerService.currentBanner == main.bannerService.admobBanner);
        assertTrue(main.bannerService.admobBanner.adView.getParent() == main.findViewById(R.id.adContainer));
        assertFalse(main.bannerService.customBanner.shown);
    }

    @Test
    public void withoutAnAdmobBannerTheInHouseOneShows() {
        // a unit id the Mobile Ads stand-in cannot fill, as the SDK fails an empty one
        BaseApplication.getInstance().globalAppData().providers.set(0, new BannerProvider("admob", ""));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        assertTrue(main.bannerService.currentBanner == main.bannerService.customBanner);
        assertTrue(main.bannerService.customBanner.adView.getParent() == main.findViewById(R.id.adContainer));
        assertEquals(View.VISIBLE, main.bannerService.customBanner.adView.getVisibility());
    }

    @Test
    public void aClosedScreenLeavesTheConnectivityListeners() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        idle(100);
        List<ConnectivityListener> listeners = AdManager.getInstance().connectivity.listeners;
        Object interstitials = main.interstitialAdsService(), rewarded = main.rewardedAdsService;
        assertTrue(listeners.contains(interstitials) && listeners.contains(rewarded));
        screen.pause().stop().destroy();
        assertFalse(listeners.contains(interstitials) || listeners.contains(rewarded));
    }

    @Test
    public void interstitialShowsOnReturningHomeAfterItsDelayThenReloads() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1500);
        Dialog bonus = ShadowDialog.getLatestDialog();
        assertTrue(main.interstitialAdsService().isAdReady("default"));
        // leaving Home asks for the next ad; back within two minutes, none is shown
        main.findViewById(R.id.btnNewGame).performClick();
        idle(1000);
        back(main);
        idle(1000);
        assertTrue(ShadowDialog.getLatestDialog() == bonus);

        // the request two minutes and a second old (the screen reads the real clock)
        Field requested = MainBaseActivity2.class.getDeclaredField("interstitialAdTime");
        requested.setAccessible(true);
        requested.setLong(main, requested.getLong(main) - 121_000);
        main.findViewById(R.id.btnNewGame).performClick();
        idle(1000);
        back(main);
        idle(100);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad != bonus && ad.isShowing());
        ad.dismiss();
        idle(100);
        assertFalse(main.interstitialAdsService().isAdReady("default"));
        // the next one loads ten seconds after (a timer on the real clock)
        for (int i = 0; i < 150 && !main.interstitialAdsService().isAdReady("default"); i++) {
            Thread.sleep(100);
            idle(10);
        }
        assertTrue(main.interstitialAdsService().isAdReady("default"));
    }
}
