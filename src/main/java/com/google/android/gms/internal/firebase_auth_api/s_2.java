package com.google.android.gms.internal.firebase_auth_api;

import android.util.Log;

import gdpr.ConsentListener;

/**
 * Listener by kind: 26 gets the answers of the analytics server for AnalyticsManager, 27 is the
 * AdManager's consent listener. b is the owner; h gets a failure message, which is logged (ads
 * stay waiting while consent is unknown).
 */
public final class s_2 implements ConsentListener {
    public final int a;
    public final Object b;

    public s_2(Object owner, int kind) {
        this.a = kind;
        this.b = owner;
    }

    public final void h(String message) {
        Log.w(a == 26 ? "AnalyticsManager" : "AdManager", String.valueOf(message));
    }
}
