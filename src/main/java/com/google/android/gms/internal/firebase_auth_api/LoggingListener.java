package com.google.android.gms.internal.firebase_auth_api;

import android.util.Log;

import gdpr.ConsentListener;

/**
 * Listener by kind: 26 gets the answers of the analytics server for AnalyticsManager, 27 is the
 * AdManager's consent listener. log gets a failure message or an answer, which is logged (ads
 * stay waiting while consent is unknown).
 */
public final class LoggingListener implements ConsentListener {
    public final int kind;
    public final Object owner;

    public LoggingListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void log(String message) {
        Log.w(kind == 26 ? "AnalyticsManager" : "AdManager", String.valueOf(message));
    }
}
