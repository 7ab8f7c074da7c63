/*
 * Immutable consent result copied from a builder. The casts throw ClassCastException if the
 * builder holds a token or config of another type.
 */
package app.consent;

import debug.DebugSettings;

import result.ConsentResultBuilder;

public final class ConsentResult{
    public final boolean enabled;
    public final String token;
    public final DebugSettings config;

    public ConsentResult(ConsentResultBuilder builder) {
        this.enabled = builder.enabled;
        this.token = (String) builder.token;
        this.config = (DebugSettings) builder.config;
    }
}
