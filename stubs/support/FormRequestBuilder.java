// Stand-in for the UMP SDK's form request: build() makes the provider of the form for source.
package support;

import app.support.ConsentResponse;

public final class FormRequestBuilder {
    public FormSource source;
    public Object formProvider;

    public FormRequestBuilder build() {
        formProvider = new ConsentResponse(source);
        return this;
    }
}
