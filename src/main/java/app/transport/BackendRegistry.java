/*
 * Creates transport backends by name, one per name, from factories found through factoryRegistry
 * and the shared BackendConfig. Lookups are synchronized, so concurrent callers asking for the
 * same name get one cached instance.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.gms.internal.measurement.m1_2;

import java.util.HashMap;

public final class BackendRegistry {

    public final m1_2 factoryRegistry;
    public final BackendConfig config;
    public final HashMap backends = new HashMap();

    public BackendRegistry(Context context, BackendConfig config) {
        this.factoryRegistry = new m1_2(context);
        this.config = config;
    }

    public final synchronized TransportBackend getBackend(String name) {
        if (this.backends.containsKey(name))
            return (TransportBackend) backends.get(name);
        CctBackendFactory factory = factoryRegistry.i(name);
        // A name with no factory returns null and is not cached, so a later call for that name
        // looks it up again.
        if (factory == null)
            return null;
        TransportBackend backend = factory.create(new BackendCreationParams(config.context, config.firstClock, config.secondClock, name));
        backends.put(name, backend);
        return backend;
    }
}
