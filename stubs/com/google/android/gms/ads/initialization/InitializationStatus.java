// Stand-in for Google Mobile Ads (InitializationStatus): the stand-in has no mediation adapters.
package com.google.android.gms.ads.initialization;

import java.util.HashMap;
import java.util.Map;

public final class InitializationStatus {
    private final Map<String, AdapterStatus> adapters = new HashMap<>();

    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return adapters;
    }
}
