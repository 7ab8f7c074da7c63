package ads.unit;

/**
 * Kind of ad a unit serves; listeners get it with every ready, show and close event.
 */
public enum AdType {
    BANNER, INTERSTITIAL, REWARDED, OPEN_AD
}
