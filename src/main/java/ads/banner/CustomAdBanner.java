/*
 * In-house banner built on CustomAdView. createView makes the view once, show places it at the
 * bottom of the host container and starts it, and hide stops and removes it through a BannerTask
 * on the UI thread. BannerManager falls back to this banner when AdMob cannot be shown.
 */
package ads.banner;

import android.os.Looper;

import adviews.CustomAdView;

public final class CustomAdBanner extends AdBanner {
    public CustomAdView adView;
    public BannerState state;

    public CustomAdBanner(BannerSize size) {
        super(size);
    }

    @Override
    public final String getName() {
        return "n";
    }

    @Override
    public final void hide() {
        new StringBuilder("banners: ").append(this.getName()).append(".hide");
        this.activity.runOnUiThread(new BannerTask(this, 1));
    }

    @Override
    public final void createView() {
        if (this.adView == null) {
            this.adView = new CustomAdView(this.activity);
            this.adView.setAdSize(this.size);
            this.adView.adUnitId = this.adUnitId;
            this.adView.setAdListener(new CustomBannerAdListener(this));
        }

        // Runs on every call, so state goes back to Enabled even when the view already exists.
        this.state = BannerState.Enabled;
    }

    @Override
    public final boolean show() {
        if (this.shown) {
            new StringBuilder("banners: ").append(this.getName()).append(".show already shown");
            return true;
        } else if (this.state == BannerState.Disabled) {
            new StringBuilder("banners: ").append(this.getName()).append(".show return false (disable)");
            return false;
        } else {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                this.showNow();
            } else {
                this.activity.runOnUiThread(new BannerTask(this, 0));
            }

            // When the work was posted, this is the value before the task runs, so the caller can
            // see false although the banner appears shortly after.
            return this.shown;
        }
    }

    public final void showNow() {
        CustomAdView view = this.adView;
        BannerSize bannerSize = this.size;
        int width = bannerSize.width;
        boolean added;
        // Also reached from BannerTask on the UI thread, where the direct path is taken.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            added = this.addViewToLayout(view, width, bannerSize.height, false);
        } else {
            this.activity.runOnUiThread(new AddViewTask(this, view, width, bannerSize.height));
            added = true;
        }

        this.shown = added;
        // The ad view starts only after a successful placement, and a posted placement counts as
        // successful.
        if (this.shown) {
            this.adView.start();
        }
    }
}
