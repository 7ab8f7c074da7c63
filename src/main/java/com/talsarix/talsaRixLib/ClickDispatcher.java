/*
 * One click listener serves several screens. The constructor fixes a target object and a case
 * number, and onClick casts the target to the class that case expects and passes the click on. A
 * target that doesn't match its case throws ClassCastException only when the click happens.
 */
package com.talsarix.talsaRixLib;

import android.view.View;

import com.zenlelor.android.slagalicalib.dialog.GameDialog2;
import com.zenlelor.android.slagalicalib.dialog.GameEndDialog;
import com.zenlelor.android.slagalicalib.view.ui.GameBoosters2View;
import com.zenlelor.android.slagalicalib.view.ui.GameSettingsView;

// Routes a click to the handler selected by dispatchId.
public final class ClickDispatcher implements android.view.View.OnClickListener {
    /**
     * Cases 0 to 3 each pick one handler, and any other value goes to GameSettingsView.
     */
    public final int dispatchId;
    public final Object target;

    public ClickDispatcher(Object target, int dispatchId) {
        this.dispatchId = dispatchId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (dispatchId) {
            case 0: {
                // Case 0 opens a confirmation dialog whose four texts come from the fragment's
                // stringResId entries 10, 15, 12 and 13, with a DialogClickListener for case 0 on
                // the same fragment.
                ConsentDialogFragment fragment = (ConsentDialogFragment) target;
                int count = ConsentDialogFragment.DEFAULT_INDEX;
                new ConfirmDialogFragment(fragment.requireActivity().getString(fragment.stringResId(10)),
                        fragment.requireActivity().getString(fragment.stringResId(15)),
                        fragment.requireActivity().getString(fragment.stringResId(12)),
                        fragment.requireActivity().getString(fragment.stringResId(13)),
                        new DialogClickListener(fragment, 0))
                        .show(fragment.getActivity().getSupportFragmentManager(), "ConsentConfirmationDialog");
                return;
            }
            case 1:
                GameDialog2.onCloseClicked((GameDialog2) target, view);
                return;
            case 2:
                GameEndDialog.onActionClicked((GameEndDialog) target, view);
                return;
            case 3:
                GameBoosters2View.dispatchClick((GameBoosters2View) target, view);
                return;
            default:
                GameSettingsView.onSettingsClick((GameSettingsView) target, view);
        }
    }
}
