/*
 * Stateless listener: an event notification hides the progress dialog, and a dialog close passes
 * its request code and data on to MainBaseActivity2$1.onDeclineGameResult.
 */
package com.zenlelor.android.slagalicalib;

import android.content.Intent;

import com.zenlelor.android.slagalicalib.common.OnEvent;
import com.zenlelor.android.slagalicalib.dialog.GameDialog2;

public final class DialogCloseListener implements GameDialog2.IGameDialog2Confirm, OnEvent {

    @Override
    public final void Notify()
    {
        MainBaseActivity2.ResultsViewHolder.hideProgressDialog();
    }

    @Override
    public final void onClose(int requestCode, Intent data) {
        MainBaseActivity2$1.onDeclineGameResult(requestCode, data);
    }
}
