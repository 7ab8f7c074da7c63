/*
 * UI-thread action for BannerManager: action 0 hides and clears the current banner and notifies
 * the host, and any other value shows the custom fallback.
 */
package ads.banner;

public final class HideBannerTask implements Runnable {
    public final int action;
    public final BannerManager manager;

    public HideBannerTask(BannerManager manager_, int action_) {
        this.action = action_;
        this.manager = manager_;
    }

    @Override
    public final void run() {
        if (action == 0) {
            // With no current banner nothing happens, including no host callback.
            if (manager.currentBanner != null) {
                manager.currentBanner.hide();
                manager.currentBanner = null;
                ((BannerHost) manager.activity).onBannerHidden();
            }
        } else {
            manager.showFallback();
        }
    }
}
