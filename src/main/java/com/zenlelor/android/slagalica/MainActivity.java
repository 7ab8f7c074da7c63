/*
 * Binds the shared main screen base to this activity, and onCreate only defers to the base, so all
 * setup lives there.
 */
package com.zenlelor.android.slagalica;

import android.app.Activity;
import android.os.Bundle;

import com.zenlelor.android.slagalicalib.MainBaseActivity2;

public class MainActivity extends MainBaseActivity2 {
    @Override public final Activity getActivity() { return this; }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
