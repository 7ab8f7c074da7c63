// Stand-in for the UMP SDK's form loader: the available form source (null when no form is needed)
// and builders of form requests.
package support;

import java.util.function.Supplier;

public final class ConsentFormLoader {
    public final Supplier<Object> formSource;
    public final Supplier<Object> formBuilderProvider;

    ConsentFormLoader(ConsentSdk sdk) {
        formSource = sdk.form::get;
        formBuilderProvider = FormRequestBuilder::new;
    }
}
