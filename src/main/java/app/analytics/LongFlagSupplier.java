/*
 * Stateless singleton ValueSupplier that returns a Long flag value; the getClass() call throws
 * NullPointerException if the flag yields null.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.measurement.X2_2;

import java.util.List;

public final class LongFlagSupplier implements ValueSupplier {
    public static final LongFlagSupplier INSTANCE = new LongFlagSupplier();

    @Override
    public final Object getValue() {
        List list = FlagRegistry.flags;
        ((X2_2) V2_2.b.zza()).getClass();
        Long value = (Long) X2_2.o.b();
        value.getClass();
        return value;
    }
}
