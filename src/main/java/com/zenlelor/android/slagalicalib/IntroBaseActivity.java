package com.zenlelor.android.slagalicalib;

import android.app.Activity;
import android.os.Bundle;

import com.talsarix.talsaRixLib.BaseIntroAdActivity;
import com.zenlelor.android.slagalicalib.common.Settings;

/**
 * Splash screen base: shows the intro layout in the chosen theme while the ad library waits for
 * an app-open ad, then the library starts getMainActivity().
 */
public abstract class IntroBaseActivity extends BaseIntroAdActivity {
    public abstract Activity getActivity();

    @Override
    public int getLayoutId() {
        return AppResources.layout.activity_intro;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // As on the main screen, the theme is applied before the layout is inflated.
        Settings.init();
        setTheme(Settings.getThemeResId());
        super.onCreate(savedInstanceState);
    }
}
