/*
 * One row of the matching board. It inflates a two-button layout into itself and keeps the left
 * and right buttons in protected fields that SpojnicePanel reads directly to set text, tags and
 * status. setListeners routes both buttons' clicks to the panel's shared listener, so the panel
 * calls it for each row right after inflating.
 */
package com.zenlelor.android.slagalica.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenlelor.android.slagalica.R;
import com.zenlelor.android.slagalica.view.button.CustomButton;

public class SpojnicePanelRow extends LinearLayout {
	protected CustomButton leftButton;
	protected CustomButton rightButton;

	public SpojnicePanelRow(Context context) {
		this(context, null);
	}

	public SpojnicePanelRow(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.spojnice_panel_row, this, true);

		leftButton = (CustomButton) v.findViewById(R.id.symbol1);
		rightButton = (CustomButton) v.findViewById(R.id.symbol2);
	}

	public void setListeners(OnClickListener clickListener) {
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
	}
}
