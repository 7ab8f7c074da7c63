package com.zenlelor.android.slagalicalib;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;

/**
 * Callback for when the ad inspector closes. The error is null when it closed without a problem.
 */
class ApiTestActivity$3$1 implements OnAdInspectorClosedListener {
    final ApiTestActivity$3 owner;

    public ApiTestActivity$3$1(ApiTestActivity$3 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdInspectorClosed(AdInspectorError adInspectorError) {
        if (adInspectorError != null) {
            adInspectorError.getMessage();
        }
    }
}
