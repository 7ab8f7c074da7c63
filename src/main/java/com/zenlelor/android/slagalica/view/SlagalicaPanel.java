/*
 * A linear layout that inflates the slagalica_panel layout and attaches it as its own content when
 * constructed, so it can be placed in XML as a single element.
 */
package com.zenlelor.android.slagalica.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zenlelor.android.slagalica.R;

public class SlagalicaPanel extends LinearLayout {
	public SlagalicaPanel(Context context) {
		this(context, null);
	}

	public SlagalicaPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.slagalica_panel, this, true);
	}
}
