// Stand-in for a Firebase Auth internal base class (E3_2): only the constructor that
// app.wrappers.ProtoBase calls.
package com.google.android.gms.internal.firebase_auth_api;

public abstract class E3_2 {
    protected E3_2(int kind) {
    }
}
