/*
 * Container that inflates the slagalica_panel layout and attaches it as its own children. Both
 * constructors go through the two-argument one, so creation from XML and from code builds the same
 * tree.
 */
package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zenlelor.android.slagalicalib.AppResources;

public class SlagalicaPanel extends LinearLayout {

	public SlagalicaPanel(Context context) {
		this(context, null);
	}

	public SlagalicaPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater li = (LayoutInflater)
				getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(AppResources.layout.slagalica_panel,this, true);
	}
}
