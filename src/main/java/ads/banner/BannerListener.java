package ads.banner;

/**
 * The owner a banner reports to (AdBanner.listener); BannerManager is the one owner.
 */
public interface BannerListener {
}
