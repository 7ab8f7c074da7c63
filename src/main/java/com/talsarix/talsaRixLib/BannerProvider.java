/*
 * Ad unit built from a name and an ad key that always reports its type as BANNER.
 */
package com.talsarix.talsaRixLib;

import ads.unit.AdType;
import ads.unit.AdUnit;

public final class BannerProvider extends AdUnit {
    @Override
    public final AdType getAdType() {
        return AdType.BANNER;
    }

    public BannerProvider(String name, String adKey) {
        super(name, adKey);
    }
}
