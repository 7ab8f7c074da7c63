/*
 * Fills in the intro base screen's two hooks, returning MainActivity.class as the main activity
 * class and itself as the activity.
 */
package com.zenlelor.android.slagalica;

import android.app.Activity;

import com.zenlelor.android.slagalicalib.IntroBaseActivity;

public class IntroActivity extends IntroBaseActivity {
    @Override  public final Class getMainActivity() { return MainActivity.class; }
    @Override public final Activity getActivity() { return this; }
}
