// Stand-in for the UMP SDK's form provider: get() makes a new form for its source.
package app.support;

import support.ConsentFormCore;
import support.FormSource;

public final class ConsentResponse {
    public final FormSource source;

    public ConsentResponse(FormSource source) {
        this.source = source;
    }

    public Object get() {
        return new ConsentFormCore(source.sdk);
    }
}
