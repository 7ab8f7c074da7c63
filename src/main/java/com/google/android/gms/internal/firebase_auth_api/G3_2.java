package com.google.android.gms.internal.firebase_auth_api;

import app.gdpr.ConsentCallback;

/**
 * The consent store's callback (kind 26 set by BaseApplication for AdManager, 27 by
 * StorageManager itself); nothing is called on it.
 */
public final class G3_2 implements ConsentCallback {
    public final int a;
    public final Object b;

    public G3_2(Object owner, int kind) {
        this.a = kind;
        this.b = owner;
    }
}
