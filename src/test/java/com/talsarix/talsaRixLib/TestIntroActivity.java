package com.talsarix.talsaRixLib;

import app.openad.AppOpenAdState;

import java.util.ArrayList;
import java.util.List;

/**
 * An intro screen on BaseIntroAdActivity that records the app-open ad states it is told.
 */
public class TestIntroActivity extends BaseIntroAdActivity {
    public final List<AppOpenAdState> states = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.prompt_user_consent;
    }

    @Override
    public Class<?> getMainActivity() {
        return TestAdActivity.class;
    }

    @Override
    public void onAppOpenAdStateChanged(AppOpenAdState state) {
        states.add(state);
        super.onAppOpenAdStateChanged(state);
    }
}
