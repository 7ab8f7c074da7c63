/*
 * Shows a modal message with a title and a text set into a custom layout. It cannot be cancelled
 * by back or by an outside tap, so only the close button ends it; that button has no listener and
 * simply dismisses the dialog.
 */
package com.zenlelor.android.slagalicalib.common;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenlelor.android.slagalicalib.AppResources;

public class MsgBox {

	public static void show(Context context, String title, String text) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder
		.setTitle(title)
		.setCancelable(false)
		.setPositiveButton(AppResources.string.dialog_close, null);

		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View vwMessage = li.inflate(AppResources.layout.text_dlg, null);
        ((TextView)vwMessage.findViewById(AppResources.id.text)).setText(text);
               
        alertDialogBuilder.setView(vwMessage);
        
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();			 
	}
}
