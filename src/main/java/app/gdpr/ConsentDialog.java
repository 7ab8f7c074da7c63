/*
 * Dialog that keeps a reference to its ConsentFragment and replaces back handling with an empty
 * method.
 */
package app.gdpr;

import android.content.Context;

import app.dialogs.BaseDialog;

public final class ConsentDialog extends BaseDialog {

    public final ConsentFragment fragment;

    public ConsentDialog(ConsentFragment fragment, Context context, int theme) {
        super(context, theme);
        this.fragment = fragment;
    }

    // back presses are ignored
    @Override
    public final void onBackPressed() {
    }
}
