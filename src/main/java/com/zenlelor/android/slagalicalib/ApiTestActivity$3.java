package com.zenlelor.android.slagalicalib;

import android.view.View;

import com.google.android.gms.ads.MobileAds;

class ApiTestActivity$3 implements View.OnClickListener {
    final ApiTestActivity owner;

    public ApiTestActivity$3(ApiTestActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Opens the Google Mobile Ads inspector with owner as the host activity.
        MobileAds.openAdInspector(owner, new ApiTestActivity$3$1(this));
    }
}
