/*
 * Describes an ad unit in one of two variants, chosen by constructor: variant 0 is an interstitial
 * whose payload is a string, variant 1 an open ad carrying an AdPayload. Every getter switches on
 * variant, so payload is cast to String only in variant 0.
 */
package app.ads.interstitial;

import app.support.AdPayload;

import util.StringHelper;

import ads.unit.AdType;
import ads.unit.AdUnit;

public final class AdMobAdUnit extends AdUnit {
    public final Object payload;
    public final int variant;

    public AdMobAdUnit(String adUnitId) {
        super("admob-int", adUnitId);
        this.variant = 0;
        // The unit id argument goes only to the superclass; payload is a fixed string, and variant
        // 0's getPlacementId and the dash suffix of getUnitId use that string.
        this.payload = "default";
    }

    public AdMobAdUnit(AdPayload payload, String placementId) {
        super("admob", placementId);
        this.variant = 1;
        this.payload = payload;
    }

    @Override
    public final AdType getAdType() {
        switch (variant) {
            case 0:
                return AdType.INTERSTITIAL;
            default:
                return AdType.OPEN_AD;
        }
    }

    @Override
    public final String getUnitId() {
        String prefix = this.name;
        switch (variant) {
            case 0:
                // Joins the name and the string payload with a dash through StringHelper; variant
                // 1 returns the name unchanged.
                return StringHelper.concatWith(prefix, "-").append((String) payload).toString();
            default:
                return prefix;
        }
    }

    @Override
    public final String getPlacementId() {
        switch (variant) {
            case 0:
                return (String) payload;
            default:
                return this.name;
        }
    }
}
