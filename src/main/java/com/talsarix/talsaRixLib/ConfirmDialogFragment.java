/*
 * Shows an alert dialog built from the title, message and button texts fixed at construction. The
 * positive button goes through DialogConfirmListener, which forwards to the stored listener; the
 * negative button has no listener, so it only closes the dialog.
 */
package com.talsarix.talsaRixLib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Confirmation alert with a title, a message and a positive and a negative
 * button.
 *
 */
public final class ConfirmDialogFragment
	extends DialogFragment {
	public final String					title;
	public final String					message;
	public final String					positiveText;
	public final String					negativeText;
	public final DialogInterface.OnClickListener	listener;
	
	/**
	 * The texts are final fields and are not put into the arguments, so an instance built by this
	 * constructor has null texts and a null listener.
	 */
	public ConfirmDialogFragment() {
		this(null, null, null, null, null);
	}
	
	public ConfirmDialogFragment(
			String title, String message, String positive, String negative,
			DialogClickListener	listener) {
		this.title = title;
		this.message = message;
		this.positiveText = positive;
		this.negativeText = negative;
		this.listener = listener;
	}
	
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Activity activity = requireActivity();
		AlertDialog.Builder	builder =
			new AlertDialog.Builder(activity)
			.setTitle(this.title)
			.setMessage(this.message);
		// The positive click reaches this.listener only through DialogConfirmListener, which calls
		// listener.onClick with the same dialog and button.
		return builder
		 .setPositiveButton(
		  this.positiveText,
			new DialogConfirmListener(this))
		   .setNegativeButton(
		    this.negativeText,
		     (DialogInterface.OnClickListener)null
		    )
		   .create();
	}
}
