/*
 * Pairs a name with a list of entries; the constructor stores both references as given, with no
 * copy.
 */
package app.settings;

import com.google.android.gms.internal.measurement.m1_2;

import java.util.Collections;
import java.util.List;

public final class NamedList {
    public static final int COUNT;

    public final String name;
    public final List entries;


    static {
        COUNT = 0;
        m1_2 source = new m1_2(27);
        Collections.unmodifiableList((List) source.b);
    }

    public NamedList(final String title, final List names) {
        name = title;
        entries = names;
    }
}
