// Stand-in for the User Messaging Platform (UMP) SDK's component holder: one per application, it
// provides the consent information and the form loader, and holds the form that the last info
// update made available (null when none is needed).
package support;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

public final class ConsentSdk {
    private static ConsentSdk instance;

    public final Application application;
    public final ConsentInformationImpl information;
    public final AtomicReference<FormSource> form = new AtomicReference<>();
    public final Supplier<Object> informationProvider;
    public final Supplier<Object> formLoaderProvider;

    private ConsentSdk(Application application) {
        this.application = application;
        information = new ConsentInformationImpl(this);
        informationProvider = () -> information;
        ConsentFormLoader loader = new ConsentFormLoader(this);
        formLoaderProvider = () -> loader;
    }

    public static synchronized ConsentSdk from(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new ConsentSdk((Application) context.getApplicationContext());
        }
        return instance;
    }
}
