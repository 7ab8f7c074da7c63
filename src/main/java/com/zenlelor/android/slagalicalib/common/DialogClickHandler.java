/*
 * Routes a click on an InputTextDialog button to one of its static handlers, chosen by the mode
 * fixed at construction. Mode 0 goes to confirmClick, and any other value, such as 1 or -1, goes
 * to cancelClick.
 */
package com.zenlelor.android.slagalicalib.common;

import android.view.View;

public final class DialogClickHandler implements View.OnClickListener
{
    public final int mode;
    public final InputTextDialog dialog;
    public DialogClickHandler(InputTextDialog dialog, int mode)
    {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                InputTextDialog.confirmClick(dialog, view);
                break;
            default:
                InputTextDialog.cancelClick(dialog, view);
                break;
        }
    }
}
