package ads.banner;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.ads.AdManager;

/**
 * A click on the in-house banner opens the store page of the package it shows (the web store
 * when no store app answers) and is logged as leaving the app.
 */
public final class CustomBannerAdListener {
    public final CustomAdBanner banner;

    public CustomBannerAdListener(CustomAdBanner banner) {
        this.banner = banner;
    }

    public final void onAdClicked(String packageId) {
        try {
            banner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
        } catch (ActivityNotFoundException e) {
            banner.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)));
        }
        AdManager.getInstance().analyticsManager.logSelectContent(packageId, banner.getName());
    }
}
