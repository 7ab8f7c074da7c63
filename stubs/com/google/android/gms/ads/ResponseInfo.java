// Stand-in for Google Mobile Ads (ResponseInfo): the stand-in fills every ad itself, as AdMob.
package com.google.android.gms.ads;

import com.google.ads.mediation.admob.AdMobAdapter;

public final class ResponseInfo {
    public String getMediationAdapterClassName() {
        return AdMobAdapter.class.getName();
    }
}
