/*
 * Each call looks the preferences up again through BaseApplication's context, so
 * BaseApplication.onCreate must have run first.
 */
package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talsarix.talsaRixLib.BaseApplication;

/**
 * A() is the app's default SharedPreferences.
 */
public final class nn {
    public static SharedPreferences A() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext());
    }
}
