/*
 * One row of the matching panel: inflates a row layout holding two CustomButtons and exposes them
 * as left and right. SpojnicePanel reads the fields directly and hooks both buttons to one shared
 * listener, telling the columns apart by view id.
 */
package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.view.button.CustomButton;

public class SpojnicePanelRow extends LinearLayout {

	public SpojnicePanelRow(Context context) {
		this(context, null);
	}

	protected CustomButton left;
	protected CustomButton right;

	public CustomButton left() { return left; }
	public CustomButton right() { return right; }

	/**
	 * Both buttons get the same listener; the handler distinguishes them by the ids symbol1 and
	 * symbol2.
	 */
	public void setListeners(OnClickListener l) {
		left.setOnClickListener(l);
		right.setOnClickListener(l);
	}

	public SpojnicePanelRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater li = (LayoutInflater)
				getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(AppResources.layout.spojnice_panel_row,this, true);	

		left = (CustomButton) view.findViewById(AppResources.id.symbol1);
		right = (CustomButton) view.findViewById(AppResources.id.symbol2);
	}
}
