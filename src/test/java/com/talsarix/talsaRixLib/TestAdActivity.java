package com.talsarix.talsaRixLib;

import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import ads.unit.AdType;

/**
 * A screen on BannerRewardedActivity, set up as the game's main screen sets it up: a banner
 * container, then initParentComponents. It records the ad readiness it is told.
 */
public class TestAdActivity extends BannerRewardedActivity {
    public final List<String> ready = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.root);
        setContentView(container);
        initParentComponents();
    }

    @Override
    public int bannerAdContainer() {
        return R.id.root;
    }

    @Override
    public int tooltipFrameLayout() {
        return 0;
    }

    @Override
    public void onAdIsReady(AdType adType, String networkId) {
        ready.add(networkId);
    }

    @Override
    public void onAdIsNotReady(AdType adType, String networkId) {
        ready.remove(networkId);
    }
}
