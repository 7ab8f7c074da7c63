/*
 * Routes a click to a static handler on ConfirmBtView, picked by the action code fixed at
 * construction: 0 goes to the cancel handler and any other value to the ok handler.
 */
package com.zenlelor.android.slagalicalib.view.ui;

import android.view.View;

public final class ConfirmBtClickListener implements View.OnClickListener {
    public final int action;
    public final ConfirmBtView confirmView;

    public ConfirmBtClickListener(ConfirmBtView confirmView, int action) {
        this.action = action;
        this.confirmView = confirmView;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ConfirmBtView.onCancelClicked(confirmView, view);
                break;
            default:
                ConfirmBtView.onOkClicked(confirmView, view);
                break;
        }
    }
}
