package adviews;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads.banner.AdMobBanner;
import ads.banner.BannerManager;

/**
 * AdMob banner events: a loaded ad is shown through the banner's manager; a failed load falls
 * back to the in-house banner. kind 1 is the AdMob banner's listener.
 */
public final class BannerAdListener extends AdListener {
    public final AdMobBanner banner;
    public final int kind;

    public BannerAdListener(AdMobBanner banner, int kind) {
        this.banner = banner;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        ((BannerManager) banner.listener).showBanner(banner, false);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        ((BannerManager) banner.listener).showFallback();
    }
}
