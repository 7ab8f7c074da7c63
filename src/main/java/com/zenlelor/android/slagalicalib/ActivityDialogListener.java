/*
 * Forwards two kinds of callbacks to static handlers on MainBaseActivity2$2, always passing the
 * stored owner first: a dialog close goes to onDeviceListResult, and an activity result goes to
 * onDiscoverableResult.
 */
package com.zenlelor.android.slagalicalib;

import android.content.Intent;

import activityresult.ActivityResultHandler;

import com.zenlelor.android.slagalicalib.dialog.GameDialog2;

public final class ActivityDialogListener implements GameDialog2.IGameDialog2Confirm, ActivityResultHandler {
    public final MainBaseActivity2$2 owner;

    public ActivityDialogListener(MainBaseActivity2$2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClose(int requestCode, Intent data) {
        MainBaseActivity2$2.onDeviceListResult(owner, requestCode, data);
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        MainBaseActivity2$2.onDiscoverableResult(owner, requestCode, resultCode, data);
    }
}
