/*
 * Container lookup and callbacks the host activity must provide; banners cast their activity to
 * this.
 */
package ads.banner;

import android.view.ViewGroup;

public interface BannerHost {
    int getScreenOrientation();
    ViewGroup adContainerLayout();
    void onBannerShown();
    void onBannerFailed();
    void onBannerHidden();
}
