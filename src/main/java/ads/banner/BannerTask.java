/*
 * Runs CustomAdBanner work on the UI thread: action 0 places and starts the banner via showNow,
 * and any other action tears it down.
 */
package ads.banner;

import adviews.CustomAdView;

public final class BannerTask implements Runnable {
    public final int action;
    public final CustomAdBanner banner;

    public BannerTask(CustomAdBanner banner_, int action) {
        this.action = action;
        this.banner = banner_;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                banner.showNow();
                break;
            // Stops the view and removes it, along with the blocking view when it shares the
            // container; with no container the view is only stopped.
            default:
                CustomAdView view = banner.adView;
                if (view != null) {
                    view.stop();
                    if (((BannerHost) banner.activity).adContainerLayout() != null) {
                        ((BannerHost) banner.activity).adContainerLayout().removeView(banner.adView);
                        if (banner.blockingView.getParent() == ((BannerHost) banner.activity).adContainerLayout()) {
                            ((BannerHost) banner.activity).adContainerLayout().removeView(banner.blockingView);
                        }
                    }
                }

                // Cleared even when nothing was attached, so the next show retries placement.
                banner.shown = false;
                break;
        }
    }
}
