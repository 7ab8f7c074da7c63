// Stand-in for the UMP SDK's ConsentRequestParameters.Builder: enabled is the under-age tag,
// config the debug settings.
package result;

import debug.DebugSettings;

public final class ConsentResultBuilder {
    public final int kind;
    public boolean enabled;
    public Object token;
    public DebugSettings config;

    public ConsentResultBuilder(int kind) {
        this.kind = kind;
    }
}
