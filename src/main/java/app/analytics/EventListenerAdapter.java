/*
 * Forwards EventListener calls to the delegate with timestamp, bundle, origin and name unchanged.
 * A RemoteException from the delegate is caught and logged as a warning when the service's
 * component exists; otherwise it is dropped without logging.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.N_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventListenerAdapter implements EventListener {
    public final N_2 delegate;

    public final AppMeasurementDynamiteService service;

    public EventListenerAdapter(AppMeasurementDynamiteService service, N_2 delegate) {
        this.service = service;
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(long timestamp, Bundle bundle, String origin, String name) {
        try {
            delegate.a0(timestamp, bundle, origin, name);
        } catch (RemoteException e) {
            AppComponent component = service.a;
            if (component != null) {
                Logger2 logger = component.logger;
                AppComponent.checkLogger(logger);
                logger.warn.logArg(e, "Event listener threw exception");
            }
        }
    }
};
