/*
 * Banner dimensions in dp, scaled by display density at layout time; Banner and SmartBanner share
 * 320x50.
 */
package ads.banner;

public enum BannerSize {
    Banner(320, 50), SmartBanner(320, 50), FullBanner(468, 60), LargeBanner(320, 100), Leaderboard(728, 90);
    public final int width;
    public final int height;

    private BannerSize(int width_, int height_) {
        this.width = width_;
        this.height = height_;
    }
}
