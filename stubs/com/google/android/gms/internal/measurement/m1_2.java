// Stand-in for a Google Analytics for Firebase (measurement) internal (m1_2): only what
// app.settings.NamedList uses, the constructor by kind and the list b, which starts empty.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

public final class m1_2 {
    public final Object b = new ArrayList<>();

    public m1_2(int kind) {
    }
}
