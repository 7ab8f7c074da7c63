/*
 * A Button whose text size follows its measured height: after the normal measure pass, it sets a
 * pixel text size of 70% of half the height, plus 0.5.
 */
package com.zenlelor.android.slagalicalib.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.zenlelor.android.slagalicalib.AppResources;

public class MainButton extends Button {

	public MainButton(Context context) {
		this(context, null);
	}

	public MainButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextColor(getResources().getColor(AppResources.color.main_btn_normal));
	}

	public float getTextHight(int height) {
		// integer halving of the height
		float half = height / 2;
		// Example: height 101 halves to 50, which gives 50 − 15 + 0.5 = 35.5 px.
		return half - 0.3f * half + 0.5f;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measured size comes from this pass, which runs with the text size set before this
		// call.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int h = View.MeasureSpec.getSize(heightMeasureSpec);
		float size = getTextHight(Math.max(h, getSuggestedMinimumHeight()));
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

}
