package app.consent;

import config.AnalyticsConfig;

import model.ConsentResultBuilder;

/**
 * Fields are final and are read once from the builder, so they cannot be reassigned later.
 */
public final class ConsentResult{
    public final boolean enabled;
    public final String token;
    public final AnalyticsConfig config;

    public ConsentResult(ConsentResultBuilder builder) {
        this.enabled = builder.enabled;
        this.token = (String) builder.token;
        this.config = (AnalyticsConfig) builder.config;
    }
}
