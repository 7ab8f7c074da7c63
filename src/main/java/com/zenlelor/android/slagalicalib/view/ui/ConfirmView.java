/*
 * A confirmation dialog body with a message label and Cancel/OK buttons, inflated from its own
 * layout. The hosting dialog supplies a callback through setCallback. Cancel closes with code 0
 * and OK with code 1, both with no payload. The setters return this, so text and font can be
 * chained.
 */
package com.zenlelor.android.slagalicalib.view.ui;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.dialog.GameDialog2;
import com.zenlelor.android.slagalicalib.dialog.IGameDialog2Content;

public class ConfirmView extends LinearLayout implements IGameDialog2Content {
	private static final String TAG = "ConfirmView";

	/**
	 * Must be set before any button click, since the listeners call it without a null check.
	 */
	private GameDialog2.IGameDialog2Confirm callback;

	private TextView lblText;

	public ConfirmView(Context context) {
		this(context, null);
	}

	public ConfirmView(Context context, AttributeSet attrs) {
		super(context, attrs);

		((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(AppResources.layout.layout_dlg_confirm, this,
		        true);

		lblText = (TextView) findViewById(AppResources.id.lblText);

		((Button) findViewById(AppResources.id.btnCancel)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.onClose(0, null);

			}
		});

		((Button) findViewById(AppResources.id.btnOk)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.onClose(1, null);

			}
		});
	}

	/**
	 * Takes a string resource id. The String overload below sets literal text.
	 */
	public ConfirmView setText(int textRes) {
		lblText.setText(textRes);
		return this;
	}

	public ConfirmView setText(String textRes) {
		lblText.setText(textRes);
		return this;
	}

	@Override
	public void setCallback(GameDialog2.IGameDialog2Confirm callback) {
		this.callback = callback;
	}

	public ConfirmView setRubikFont() {
		// Changes only the message label's typeface to the rubik_r font resource. The buttons keep
		// theirs.
		Typeface typefaceMain = ResourcesCompat.getFont(getContext(), AppResources.font.rubik_r);
		lblText.setTypeface(typefaceMain);
		return this;
	}

}
