/*
 * Assembles a ConsentRequest from a ConsentResult, the app's manifest and package data, the
 * device, the default locale and, when an activity is given, the display cutouts of its window.
 * One call to buildRequest fills each section of the request in turn: application ID, debug
 * geography overrides, device ID, enabled flag, language, device, screen, app and SDK info. The
 * builder holds only the application and the device-ID source, and each call returns a new
 * request.
 */
package app.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import app.analytics.AnalyticsConfig;
import app.consent.ConsentResult;
import app.device.DeviceInfo;
import app.request.ConsentRequest;
import app.screen.ScreenInfo;
import app.sdk.SdkInfo;

import com.google.android.gms.internal.ads.F3_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class ConsentRequestBuilder {
    /**
     * Asked once per request for the device identifier.
     */
    public final DeviceInfoSource deviceInfoSource;
    /**
     * Supplies the context, package manager and resources used for the manifest meta-data, screen
     * configuration and app details.
     */
    public final Application provider;

    public ConsentRequestBuilder(Application provider, DeviceInfoSource deviceInfoSource) {
        this.provider = provider;
        this.deviceInfoSource = deviceInfoSource;
    }

    /**
     * The activity may be null because it is used only to reach window insets; without it the
     * cutout list is empty. Throws ConsentException with code 3 when neither the result's token
     * nor the manifest gives an application ID.
     */
    public final ConsentRequest buildRequest(Activity activity, ConsentResult consentResult) throws ConsentException {
        String string;
        AnalyticsConfig analyticsConfig = consentResult.config;
        Application app2 = this.provider;
        // With no config on the result, a default is built with geography region 0, so at most the
        // preview entry can be added below, and its debug flag comes from the test-device check.
        if (analyticsConfig == null) {
            ArrayList arrayList = new ArrayList();
            Context applicationContext = app2.getApplicationContext();
            boolean isTestDevice = F3_2.c0() || arrayList.contains(PackageHelper.deviceIdentifier(applicationContext));
            analyticsConfig = new AnalyticsConfig(0, 0);
            analyticsConfig.geoEnabled = isTestDevice;
            analyticsConfig.geoRegion = 0;
        }
        ConsentRequest consentRequest = new ConsentRequest(4);
        String str = consentResult.token;
        // A non-empty token from the result wins; otherwise the ID is read from the manifest
        // meta-data, fetched with flag 128 (PackageManager.GET_META_DATA) so that metaData is
        // filled in.
        if (TextUtils.isEmpty(str)) {
            BaseBundle bundle = null;
            try {
                bundle = app2.getPackageManager().getApplicationInfo(app2.getPackageName(), 128).metaData;
            } catch (PackageManager.NameNotFoundException unused) {
            }
            // A package that cannot be found and absent meta-data both leave a null ID, which
            // leads to the exception below.
            if (bundle != null) {
                string = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
            } else {
                string = null;
            }
            str = string;
            if (TextUtils.isEmpty(string)) {
                throw new ConsentException(3, "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">");
            }
        }
        consentRequest.applicationId = str;
        List geoOverrides;
        // Regions 1 to 4 each add one geography override, then the preview entry is always
        // appended; any other region adds only the preview entry. Example: region 2 gives
        // [GEO_OVERRIDE_NON_EEA, PREVIEWING_DEBUG_MESSAGES].
        if (!analyticsConfig.geoEnabled) {
            geoOverrides = Collections.emptyList();
        } else {
            ArrayList overrides = new ArrayList();
            int geoRegion = analyticsConfig.geoRegion;
            if (geoRegion == 1) {
                overrides.add(DebugFeature.GEO_OVERRIDE_EEA);
            } else if (geoRegion == 2) {
                overrides.add(DebugFeature.GEO_OVERRIDE_NON_EEA);
            } else if (geoRegion == 3) {
                overrides.add(DebugFeature.GEO_OVERRIDE_REGULATED_US_STATE);
            } else if (geoRegion == 4) {
                overrides.add(DebugFeature.GEO_OVERRIDE_OTHER);
            }
            overrides.add(DebugFeature.PREVIEWING_DEBUG_MESSAGES);
            geoOverrides = overrides;
        }
        consentRequest.geoOverrides = geoOverrides;
        consentRequest.deviceId = this.deviceInfoSource.deviceId();
        consentRequest.enabled = consentResult.enabled;
        // A BCP 47 tag for the default locale, such as en-US.
        consentRequest.language = Locale.getDefault().toLanguageTag();
        DeviceInfo deviceInfo = new DeviceInfo();
        int sdkInt = Build.VERSION.SDK_INT;
        deviceInfo.sdkVersion = sdkInt;
        deviceInfo.model = Build.MODEL;
        deviceInfo.platform = 2;
        consentRequest.deviceInfo = deviceInfo;
        Resources resources = app2.getResources();
        Configuration configuration = resources.getConfiguration();
        app2.getResources().getConfiguration();
        ScreenInfo screenInfo = new ScreenInfo(10);
        // Width and height are in density-independent pixels from the current configuration;
        // density is the display's scale factor, so width times density gives roughly the width in
        // physical pixels.
        screenInfo.width = configuration.screenWidthDp;
        screenInfo.height = configuration.screenHeightDp;
        screenInfo.density = app2.getResources().getDisplayMetrics().density;
        List cutouts;
        // DisplayCutout exists only from API 28. Below that, or when the activity, window, decor
        // view, insets or cutout is null at any step, the list is empty. Root insets stay null
        // until the decor view is attached.
        if (sdkInt < 28) {
            cutouts = Collections.emptyList();
        } else {
            Window window = activity == null ? null : activity.getWindow();
            View decorView = window == null ? null : window.getDecorView();
            WindowInsets insets = decorView == null ? null : decorView.getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout == null) {
                cutouts = Collections.emptyList();
            } else {
                CutoutSupport.check(cutout);
                ArrayList rects = new ArrayList();
                // Null rectangles are skipped; each kept one is copied edge by edge in pixels, in
                // the order getBoundingRects returns them.
                for (Rect rect : cutout.getBoundingRects()) {
                    if (rect != null) {
                        CutoutRect cutoutRect = new CutoutRect();
                        cutoutRect.left = rect.left;
                        cutoutRect.right = rect.right;
                        cutoutRect.top = rect.top;
                        cutoutRect.bottom = rect.bottom;
                        rects.add(cutoutRect);
                    }
                }
                cutouts = rects;
            }
        }
        screenInfo.cutouts = cutouts;
        consentRequest.screenInfo = screenInfo;
        PackageInfo packageInfo;
        try {
            // If the package cannot be found, versionCode is left unset, but the package name and
            // label are still filled.
            packageInfo = app2.getPackageManager().getPackageInfo(app2.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException unused2) {
            packageInfo = null;
        }
        AppInfo appInfo = new AppInfo();
        appInfo.packageName = app2.getPackageName();
        CharSequence applicationLabel = app2.getPackageManager().getApplicationLabel(app2.getApplicationInfo());
        appInfo.appName = applicationLabel == null ? null : applicationLabel.toString();
        if (packageInfo != null) {
            // From API 28 the long version code is used; earlier releases only have the int field.
            // Either way it is sent as a decimal string, so 42 becomes "42".
            appInfo.versionCode = Long.toString(Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
        }
        consentRequest.appInfo = appInfo;
        SdkInfo sdkInfo = new SdkInfo(1);
        sdkInfo.version = "3.2.0";
        consentRequest.sdkInfo = sdkInfo;
        return consentRequest;
    }
}
