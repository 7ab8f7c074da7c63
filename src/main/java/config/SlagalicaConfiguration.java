package config;

import com.zenlelor.android.slagalicalib.model.AppBaseConfiguration;

/**
 * The phone app's configuration: its player id base (added to a player's sid for avatars and
 * Bluetooth), the game database version sent to the server, and no TV focus handling.
 */
public class SlagalicaConfiguration extends AppBaseConfiguration {
    @Override
    public int gamePid() {
        return 1000;
    }

    @Override
    public int dbVersion() {
        return 1;
    }

    @Override
    public boolean isTV() {
        return false;
    }
}
