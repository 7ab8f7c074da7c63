/*
 * Rewarded ad unit whose index is a product code; the unit id and title both come from that code
 * through ValueMappers.
 */
package app.rewarded;

import app.support.ValueMappers;

import ads.unit.AdType;
import ads.unit.AdUnit;

public final class AdmobRewardedUnit extends AdUnit {

    public final int index;
    public final long timeoutMillis;

    public AdmobRewardedUnit(int code, String compileTimeId, long timeoutMillis) {
        super("admob-rv", compileTimeId);
        this.index = code;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public AdType getAdType() {
        return AdType.REWARDED;
    }

    @Override
    public String getUnitId() {
        // Joins the base-class name and the product name with a hyphen; a null product name gives
        // the literal suffix "null".
        return name + "-" + ValueMappers.productNameOrNull(index);
    }

    @Override
    public String getTitle() {
        return ValueMappers.productName(index);
    }
}
