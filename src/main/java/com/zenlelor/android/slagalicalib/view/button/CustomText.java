/*
 * A TextView that sizes its text from the height it is measured at. onMeasure takes the sizes from
 * the measure specs, optionally forces a square, and passes the height to getTextHight, which
 * subclasses override. Line count, scale and an optional cap are read once from XML attributes,
 * and the text color follows the enabled state.
 */
package com.zenlelor.android.slagalicalib.view.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zenlelor.android.slagalicalib.AppResources;

public class CustomText extends TextView {

	private int lines = 1;
	protected float scaleText = 1;
	protected float maxTextSize = 1;
	private boolean autoHeight = false;

	public CustomText(Context context) {
		this(context, null);
	}

	public CustomText(Context context, AttributeSet attrs) {
		super(context, attrs);

		// getInt, getFloat, getBoolean and getDimension read by position in the array passed to
		// obtainStyledAttributes, so their indexes must match that order. Any runtime failure
		// keeps the field defaults.
		try {
			TypedArray arr = context.obtainStyledAttributes(attrs,
					new int[] { android.R.attr.lines, AppResources.attr.auto_height, AppResources.attr.maxTextSize, AppResources.attr.scaleText });
			lines = arr.getInt(0, 1);
			scaleText = arr.getFloat(3, 1);
			autoHeight = arr.getBoolean(1, false);
			maxTextSize = arr.getDimension(2, 0);
			arr.recycle();
		} catch (RuntimeException r) {}

		setTextColor(getResources().getColor(AppResources.color.main_btn_normal));
	}

	public float getTextHight(int height) {
		float ret = scaleText * height / lines;
		ret = 0.5f + (ret - (0.3f * ret));

		if (maxTextSize == 0) {
			return ret;
		}

		return ret > maxTextSize ? maxTextSize : ret;
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = View.MeasureSpec.getSize(widthMeasureSpec);
		int h = View.MeasureSpec.getSize(heightMeasureSpec);
		if (autoHeight) {
			// autoHeight makes the view square. For example, width 120 with one line and scaleText
			// 1 gives a text size of 84.5 px.
			h = w;
		}
		float size = getTextHight(autoHeight ? h : Math.max(h, getSuggestedMinimumHeight()));

		// The size is applied in pixels, so the user font scale does not enlarge it.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		setMeasuredDimension(w, h);
	}

	@Override
	public void setEnabled(boolean enabled) {
		if (enabled) {
			setTextColor(getResources().getColor(AppResources.color.main_btn_normal));
		} else {
			setTextColor(getResources().getColor(AppResources.color.main_btn_disable));
		}
		super.setEnabled(enabled);
	}
}
