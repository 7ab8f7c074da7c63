/*
 * A linear layout that inflates its content into itself when constructed. It picks one of two
 * layouts, depending on whether DeviceUtils reports a large screen.
 */
package com.zenlelor.android.slagalica.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zenlelor.android.slagalica.R;
import com.zenlelor.android.slagalica.common.DeviceUtils;

public class SlagalicaLetterPanel extends LinearLayout {
	public SlagalicaLetterPanel(Context context) {
		this(context, null);
	}

	public SlagalicaLetterPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(getLayoutId(), this, true);
	}

	/**
	 * Called from the constructor, so a subclass override runs before that subclass's own fields
	 * are initialised.
	 */
	protected int getLayoutId() {
		return DeviceUtils.isLargeScreen() ? R.layout.slagalica_letters12 : R.layout.slagalica_letters6;
	}
}
