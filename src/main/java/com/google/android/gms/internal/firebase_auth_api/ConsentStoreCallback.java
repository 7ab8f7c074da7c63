package com.google.android.gms.internal.firebase_auth_api;

import app.gdpr.ConsentCallback;

/**
 * The consent store's callback (kind 26 set by BaseApplication for AdManager, 27 by
 * StorageManager itself); nothing is called on it.
 */
public final class ConsentStoreCallback implements ConsentCallback {
    public final int kind;
    public final Object owner;

    public ConsentStoreCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
