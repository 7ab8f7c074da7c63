/*
 * A two-button confirmation bar inflated from a layout and used as dialog content. Cancel reports
 * code 0 and OK reports code 1 to the callback the dialog sets, with no payload.
 */
package com.zenlelor.android.slagalicalib.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.dialog.GameDialog2;
import com.zenlelor.android.slagalicalib.dialog.IGameDialog2Content;

public class ConfirmBtView extends LinearLayout implements IGameDialog2Content {

	private static final String TAG = "ConfirmBtView";

	/**
	 * Must be set before either button is clicked, since both handlers call it without a null
	 * check.
	 */
	private GameDialog2.IGameDialog2Confirm callback;

	public ConfirmBtView(Context context) {
		this(context, null);
	}

	public ConfirmBtView(Context context, AttributeSet attrs) {
		// Each listener is built with this view plus 0 for Cancel or 1 for OK, matching the close
		// codes sent below.
		super(context, attrs);

		((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(AppResources.layout.layout_dlg_bt_confirm, this, true);

		((Button) findViewById(AppResources.id.btnCancel)).setOnClickListener(new ConfirmBtClickListener(this, 0));
		
		((Button) findViewById(AppResources.id.btnOk)).setOnClickListener(new ConfirmBtClickListener(this, 1));
	}
	
	/**
	 * Static entry points that forward to the private handlers of the given view.
	 */
	public static void onOkClicked(ConfirmBtView view, View btView){
		view.handleOk(btView);
	}
	
	public static void onCancelClicked(ConfirmBtView view, View btView){
		view.handleCancel(btView);
	}

	private void handleCancel(View view) {
		callback.onClose(0, null);
	}
	
	private void handleOk(View view){
		callback.onClose(1, null);
    }

	@Override
	public void setCallback(GameDialog2.IGameDialog2Confirm callback) {
		this.callback = callback;
	}

}
