/*
 * Tracks grant state for the permissions that the app package declares. The constructor seeds the
 * map keys from package info, then updatePermissions fills in the current grants. Bluetooth checks
 * pick a permission list by SDK level, and a request launches only the entries known to be denied.
 * The launcher's result must be passed to onMultiplePermissions, which updates the map and
 * notifies the callback stored by the last request.
 */
package com.zenlelor.android.slagalicalib.common;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Application-wide manager for app permissions, including handlers
 * for application provided android dangerous permissions
 */
public class AppPermissions {
    private static final String TAG = AppPermissions.class.getSimpleName();

    public class PermissionState {
        private final boolean granted;
        private final boolean shouldShowRationale;

        private PermissionState(boolean granted, boolean shouldShowRationale) {
            this.granted = granted;
            this.shouldShowRationale = shouldShowRationale;
        }
    }

    /**
     * A missing or null entry means the permission was not found in the package's declared list;
     * updatePermissions turns every declared key into true or false.
     */
    private Map<String, Boolean> permissions = new HashMap<>();

    private final String[] BLUETOOTH_LIST_OLD = {
            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION
    };
    // used on API levels above 30
    private final String[] BLUETOOTH_LIST = {
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION
    };

    public interface IAppPermissions {
        void onPermissionsResult(boolean fromSystem);
    }
    private IAppPermissions callback = null;

    public AppPermissions(Context ctx)
    {
        try {
            PackageManager pm = ctx.getPackageManager();
            // If that package is not found, the map stays empty. In that case
            // hasBluetoothPermissions returns true and a request launches nothing.
            PackageInfo pinfo = pm.getPackageInfo("com.zenlelor.android.slagalica", PackageManager.GET_PERMISSIONS);
            String[] perms = pinfo.requestedPermissions;
            if (perms != null) {
                for (int i = 0; i < pinfo.requestedPermissions.length; i++) {
                    permissions.put(perms[i], null);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        updatePermissions(ctx);
    }

    public static boolean checkPermission(Context ctx, String permission) {
        return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasBluetoothPermissions() {
        // SDK_INT above 30 means API 31 or later, which uses the split scan, advertise and connect
        // permissions.
        String[] scope = (Build.VERSION.SDK_INT > 30) ? BLUETOOTH_LIST : BLUETOOTH_LIST_OLD;
        for (String perm : scope) {
            Boolean has = permissions.get(perm);
            // Only an explicit false fails the check. For example, if BLUETOOTH_ADVERTISE was
            // never declared, its null entry is passed over.
            if ((has != null) && (!has)) return false;
        }
        return true;
    }

    public boolean hasFineLocationPermission() {
        Boolean has = permissions.get(Manifest.permission.ACCESS_FINE_LOCATION);
        // Unlike the Bluetooth check, a missing entry counts as not granted here.
        return (has != null) && has;
    }

    /**
     * Every returned entry is written, including keys the package did not declare, and the
     * callback is told the result came from the system.
     */
    public void onMultiplePermissions(Map<String, Boolean> result) {
        for (Map.Entry<String, Boolean> rent : result.entrySet()) {
            permissions.put(rent.getKey(), rent.getValue());
        }
        if (callback != null) callback.onPermissionsResult(true);
    }

    public void requestBluetoothPermissions(ActivityResultLauncher<String[]> launcher) {
        requestBluetoothPermissions(launcher, null);
    }

    public void requestBluetoothPermissions(ActivityResultLauncher<String[]> launcher, IAppPermissions callback) {
        // Each request replaces the stored callback, so the one-argument overload clears it to
        // null.
        this.callback = callback;
        String[] scope = (Build.VERSION.SDK_INT > 30) ? BLUETOOTH_LIST : BLUETOOTH_LIST_OLD;
        ArrayList<String> request = new ArrayList<>();
        for (String perm : scope) {
            Boolean has = permissions.get(perm);
            if ((has != null) && (!has)) request.add(perm);
        }
        // When nothing is known to be denied, the callback gets false at once and the launcher is
        // not used.
        if (request.isEmpty()) {
            if (callback != null) callback.onPermissionsResult(false);
            return;
        }
        launcher.launch(request.toArray(new String[0]));
    }

    public void updatePermissions(Context ctx) {
        // Only keys already in the map are refreshed; replacing values of existing keys while
        // iterating does not change the map's structure.
        for (Map.Entry<String, Boolean> perm : permissions.entrySet()) {
            boolean has = ContextCompat.checkSelfPermission(ctx, perm.getKey()) == PackageManager.PERMISSION_GRANTED;
            permissions.put(perm.getKey(), has);
        }
    }
}
