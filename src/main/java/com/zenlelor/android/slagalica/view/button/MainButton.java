/*
 * Makes a standard Button whose text size is recomputed from the height on each measure pass,
 * after the normal Button measuring has run.
 */
package com.zenlelor.android.slagalica.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.zenlelor.android.slagalica.R;

public class MainButton extends Button {

	public MainButton(Context context) {
		this(context, null);
	}

	public MainButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.setTextColor(this.getResources().getColor(
				R.color.main_btn_normal));
	}

	protected float computeTextSize(int ymax) {
		// The height is halved with integer division before the 30% cut, e.g. ymax 101 gives 50 -
		// 15 + 0.5 = 35.5 px.
		return (ymax / 2) - ((ymax / 2) * 0.3f) + 0.5f;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measuring runs first so the view's size comes from Button, and only the text size is
		// changed afterwards.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The size is applied in pixels, so the user font scale does not enlarge it.
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, computeTextSize(Math.max(
				MeasureSpec.getSize(heightMeasureSpec),
				getSuggestedMinimumHeight())));
	}

}
