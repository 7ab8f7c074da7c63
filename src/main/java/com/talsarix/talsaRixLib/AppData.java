package com.talsarix.talsaRixLib;

import java.util.ArrayList;

import ads.banner.BannerState;

/**
 * Base type returned by setupGlobalAppData: the app's settings, its banner providers (each
 * BannerProvider named "admob" gets an AdMob banner), the in-house banner setting and the
 * privacy dialog config.
 */
public abstract class AppData {
    public final Settings settings = new Settings();
    public final ArrayList<BannerProvider> providers = new ArrayList<>();
    public final BannerSettings bannerSettings = new BannerSettings();
    public final ConsentConfig config = new ConsentConfig();

    public static class Settings {
        public String hostName;
    }

    public static class BannerSettings {
        public BannerState customBannerState = BannerState.Enabled;
    }
}
