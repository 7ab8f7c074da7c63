package core;

import com.talsarix.talsaRixLib.AppData;
import com.talsarix.talsaRixLib.BannerProvider;
import com.talsarix.talsaRixLib.BaseApplication;
import com.zenlelor.android.slagalicalib.AppResources;

/**
 * The game's data for the ad library: one AdMob banner provider, the library's own settings.
 */
public class GameAppData extends AppData {
    public GameAppData() {
        providers.add(new BannerProvider("admob",
                BaseApplication.getContext().getString(AppResources.string.app_admob_banner)));
    }
}
