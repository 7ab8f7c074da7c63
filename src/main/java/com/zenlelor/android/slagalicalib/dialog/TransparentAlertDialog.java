/*
 * Shows an AlertDialog and then clears its window background to transparent.
 */
package com.zenlelor.android.slagalicalib.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * AlertDialog whose window background is transparent, so only its own view shows.
 */
public class TransparentAlertDialog extends AlertDialog {
    public TransparentAlertDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        // The background is replaced only after super.show(); getWindow() can be null, and then
        // the default background stays.
        super.show();
        Window window = getWindow();
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
