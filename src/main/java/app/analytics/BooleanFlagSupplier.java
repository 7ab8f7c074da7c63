/*
 * Stateless singleton ValueSupplier that returns a Boolean flag read through the measurement flag
 * classes; the getClass() call throws NullPointerException if that flag yields null.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.I3_2;
import com.google.android.gms.internal.measurement.K3_2;
import com.google.android.gms.internal.measurement.L3_2;

import java.util.List;

public final class BooleanFlagSupplier implements ValueSupplier {
    public static final BooleanFlagSupplier INSTANCE = new BooleanFlagSupplier();

    @Override
    public final Object getValue() {
        List list = FlagRegistry.flags;
        ((L3_2) ((K3_2) I3_2.b.a.zza())).getClass();
        Boolean value = (Boolean) L3_2.a.b();
        value.getClass();
        return value;
    }
}
