/*
 * One class serves three callback interfaces by holding an untyped target that each callback casts
 * to the type its handler needs. The instance must therefore be built with a target matching the
 * interface it is registered through. Only onClose reads the selector.
 */
package com.zenlelor.android.slagalicalib;

import android.app.Activity;
import android.content.Intent;

import com.zenlelor.android.slagalicalib.common.ApiManager;
import com.zenlelor.android.slagalicalib.common.OnEvent;
import com.zenlelor.android.slagalicalib.dialog.GameDialog2;

public final class CallbackDispatcher implements ApiManager.BaseCallback, GameDialog2.IGameDialog2Confirm, OnEvent {
    public final Object target;
    public final int selector;

    public CallbackDispatcher(Object t, int selector)
    {
        this.selector = selector;
        this.target = t;
    }

    @Override
    public final void Notify()
    {
        // Casts target to Activity, so an instance built with any other target type throws
        // ClassCastException here.
        MainBaseActivity2.ResultsViewHolder.showProgressDialog((Activity)target);
    }

    @Override
    public final void onResponse(Object arg)
    {
        // Both target and arg are cast, so this path needs a MainBaseActivity$9 target and a
        // Boolean response.
        MainBaseActivity$9.handleSendResult((MainBaseActivity$9)target, (Boolean)arg);
    }

    @Override
    public final void onClose(int requestCode, Intent data) {
        switch (selector) {
            case 1:
                MainBaseActivity2$5.onRewardResult((MainBaseActivity2$5)target, requestCode, data);
                break;
            // Any selector other than 1 routes here, and target must then be a
            // MainBaseActivity2$6.
            default:
                MainBaseActivity2$6.onSettingsDialogResult((MainBaseActivity2$6)target, requestCode, data);
        }
    }
}
