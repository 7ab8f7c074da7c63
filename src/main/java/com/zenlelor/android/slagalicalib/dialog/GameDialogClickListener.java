/*
 * Click listener that routes a GameDialog close-image click by its index: 0 goes to the top-close
 * handler and every other value to the bottom-close handler, both reporting a cancel.
 */
package com.zenlelor.android.slagalicalib.dialog;

import android.view.View;

public final class GameDialogClickListener implements View.OnClickListener {

    public final int buttonIndex;
    public final GameDialog dialog;


    public GameDialogClickListener(GameDialog dialog, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (buttonIndex) {
            case 0:
                GameDialog.onCloseTopClicked(dialog, view);
                return;
            default:
                GameDialog.onCloseBottomClicked(dialog, view);
                return;
        }
    }
}
