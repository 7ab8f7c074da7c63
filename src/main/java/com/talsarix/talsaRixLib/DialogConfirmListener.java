package com.talsarix.talsaRixLib;

import android.content.DialogInterface;

/**
 * Passes the positive button click of {@link ConfirmDialogFragment} on to
 * its listener.
 *
 */
public final class DialogConfirmListener
	implements DialogInterface.OnClickListener {
	public final ConfirmDialogFragment	dialog;
	
	public DialogConfirmListener(ConfirmDialogFragment d) {
		this.dialog = d;
	}

	@Override
	public final void onClick(
		DialogInterface listener, int which) {
		// The alert and button index are forwarded unchanged, so the stored listener decides what
		// confirming does.
		this.dialog.listener.onClick(listener, which);
	}
}
