/*
 * Keeps at most one progress dialog open through a shared static field: each new dialog cancels
 * the previous one, and a failed cancel still clears the reference.
 */
package com.zenlelor.android.slagalicalib.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class AppProgressDialog {

    private static ProgressDialog dialog;

    public static void close() {
        try {
            if (dialog != null) {
                dialog.cancel();
                dialog = null;
            }
        } catch (Exception e) {
            dialog = null;
        }
    }

    public static ProgressDialog newDialog(Context context) {
        close();

        dialog = new ProgressDialog(context);
        return dialog;
    }
}
