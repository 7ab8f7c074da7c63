/*
 * Panel that inflates one of two letter layouts into itself: slagalica_letters12 when
 * Settings.slagalicaLetters12() is true, slagalica_letters6 otherwise.
 */
package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.common.Settings;

public class SlagalicaLetterPanel extends LinearLayout {

	public SlagalicaLetterPanel(Context context) {
		this(context, null);
	}

	public int getLayoutId() {
		return Settings.slagalicaLetters12() ?
		AppResources.layout.slagalica_letters12
		:
		AppResources.layout.slagalica_letters6;
	}

	public SlagalicaLetterPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater li = (LayoutInflater)
				getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The setting is read only here, during construction, so changing it later does not swap
		// the layout of a panel already built.
		li.inflate(getLayoutId(),this, true);	
	}

}
