// Stand-in for Google Mobile Ads (AdapterStatus of one mediation adapter).
package com.google.android.gms.ads.initialization;

public final class AdapterStatus {
    private final String description;
    private final int latency;

    public AdapterStatus(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String getDescription() {
        return description;
    }

    public int getLatency() {
        return latency;
    }
}
