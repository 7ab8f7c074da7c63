/*
 * Routes five kinds of callbacks to static handlers on MainBaseActivity2, always passing the held
 * activity first: API responses, dialog closes, permission results, activity-result-API results
 * and request-code activity results. Only onClose consults the selector. The other four callbacks
 * each map to one fixed handler, so a single instance can be registered for several of them at
 * once.
 */
package com.zenlelor.android.slagalicalib;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import activityresult.ActivityResultHandler;

import com.zenlelor.android.slagalicalib.common.ApiManager;
import com.zenlelor.android.slagalicalib.common.AppPermissions;
import com.zenlelor.android.slagalicalib.dialog.GameDialog2;

import java.util.Map;

public final class MainActivityCallback
        implements ApiManager.BaseCallback, GameDialog2.IGameDialog2Confirm,
        AppPermissions.IAppPermissions, ActivityResultCallback, ActivityResultHandler {
    /**
     * Chooses the onClose handler: 1, 2, 3, 6, 7 and 8 each have their own case, and every other
     * value, such as 0, 4 or 5, goes to onExitAppResult.
     */
    public final int selector;
    public final MainBaseActivity2 activity;

    public MainActivityCallback(MainBaseActivity2 activity, int selector)
    {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object arg)
    {
        // The response must be a Boolean, or the cast throws ClassCastException.
        MainBaseActivity2.onScoreSumResult(activity, (Boolean)arg);
    }

    @Override
    public final void onActivityResult(Object arg)
    {
        // The cast to a map is unchecked, so a value with other key or value types fails only
        // later, when an entry is read.
        MainBaseActivity2.onPermissionsResult(activity, (Map<String,Boolean>) arg);
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        MainBaseActivity2.onTournamentEnableResult(activity, requestCode, resultCode, data);
    }

    @Override
    public final void onPermissionsResult(boolean granted)
    {
        // Passes the granted flag through unchanged; the handler decides what true or false means.
        MainBaseActivity2.onBluetoothPermissionDenied(activity, granted);
    }

    @Override
    public final void onClose(int requestCode, Intent data) {
        switch (selector) {
            case 1:
                MainBaseActivity2.onDailyBonusResult(activity, requestCode, data);
                break;
            case 2:
                MainBaseActivity2.onBoosterResult(activity, requestCode, data);
                break;
            case 3:
                MainBaseActivity2.onBluetoothPermissionResult(activity, requestCode, data);
                break;
            case 6:
                MainBaseActivity2.onAppSettingsResult(activity, requestCode, data);
                break;
            case 7:
                MainBaseActivity2.onEndGameResult(activity, requestCode, data);
                break;
            case 8:
                MainBaseActivity2.onExitFlowResult(activity, requestCode, data);
                break;
            // The fallback for all unlisted selectors.
            default:
                MainBaseActivity2.onExitAppResult(activity, requestCode, data);
        }
    }
}
