/*
 * Custom banner states; Disabled makes CustomAdBanner.show return false.
 */
package ads.banner;

public enum BannerState {
    Enabled, Disabled, EnabledNotClickeable;

    BannerState() {
    }
}
