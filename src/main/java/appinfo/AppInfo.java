package appinfo;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App facts the ad library reports or checks: the version name, whether app-open ads are on, and
 * the mediation network that filled the last interstitial.
 */
public final class AppInfo {
    public static String mediationAdapter;

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isEnabled() {
        return true;
    }

    public static void setMediationAdapter(String adapterClassName) {
        mediationAdapter = adapterClassName;
    }

    /**
     * "com.google.ads.mediation.admob.AdMobAdapter" gives "admob": the adapter's class name
     * without its package and without "Adapter" or "MediationAdapter", in lower case.
     */
    public static String networkNameFromAdapter(String adapterClassName) {
        if (adapterClassName == null) {
            return "NA";
        }
        String name = adapterClassName.substring(adapterClassName.lastIndexOf('.') + 1);
        return name.replaceAll("(Mediation)?Adapter$", "").toLowerCase();
    }
}
