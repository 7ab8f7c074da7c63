/*
 * Supplies the app-specific configuration and the global app data to the shared application base,
 * and keeps tracking switched on.
 */
package com.zenlelor.android.slagalica;

import com.talsarix.talsaRixLib.AppData;
import com.zenlelor.android.slagalicalib.AppBase;
import com.zenlelor.android.slagalicalib.model.AppBaseConfiguration;

import config.SlagalicaConfiguration;

import core.GameAppData;

public class App extends AppBase {
    @Override
    public final AppBaseConfiguration getInitBaseConfiguration() {
        // Each call builds a new configuration object, and AppBase calls this once in onCreate.
        return new SlagalicaConfiguration();
    }

    @Override
    public final AppData setupGlobalAppData() {
        GameAppData appData = new GameAppData();
        appData.settings.hostName = "";
        return appData;
    }

    @Override
    public final boolean isTrackerEnabled() {
        return true;
    }
}
