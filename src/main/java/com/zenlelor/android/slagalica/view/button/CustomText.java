/*
 * Turns a TextView into a self-sizing label whose text size follows the height it is given. The
 * constructor reads three XML attributes once, and onMeasure then derives the text size on every
 * measure pass through the overridable computeTextSize. It can also force a square shape.
 */
package com.zenlelor.android.slagalica.view.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.Arrays;

import com.zenlelor.android.slagalica.R;

public class CustomText extends TextView {

    private int maxLines = 1;
    protected float scale = 1f;
    private boolean autoHeight = false;

    public CustomText(Context context) {
        this(context, null);
    }

    public CustomText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // If reading the attributes throws, the remaining fields keep their defaults of 1 line,
        // scale 1 and no auto height.
        try {
            // The getters below read by position, so each looks up its index in the sorted array.
            int[] ids = new int[]{android.R.attr.lines, R.attr.scaleText, R.attr.auto_height};
            Arrays.sort(ids);
            TypedArray a = context.obtainStyledAttributes(attrs, ids);

            maxLines = a.getInt(Arrays.binarySearch(ids, android.R.attr.lines), 1);
            scale = a.getFloat(Arrays.binarySearch(ids, R.attr.scaleText), 1f);
            autoHeight = a.getBoolean(Arrays.binarySearch(ids, R.attr.auto_height), false);

            a.recycle();
        } catch (RuntimeException e) {
        }
        this.setTextColor(this.getResources().getColor(R.color.main_btn_normal));
    }

    protected float computeTextSize(int ymax) {
        // Takes 70% of the scaled height per line plus 0.5 for rounding, e.g. ymax 120, scale 1
        // and 2 lines give 60 - 18 + 0.5 = 42.5 px.
        return ((ymax * scale) / maxLines) - (((ymax * scale) / maxLines) * 0.3f) + 0.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used whatever the spec mode and whatever the text needs, since
        // super.onMeasure is not called.
        int xsize = MeasureSpec.getSize(widthMeasureSpec);
        int ysize = MeasureSpec.getSize(heightMeasureSpec);
        if (autoHeight) {
            // Auto height makes the view square by copying the width into the height.
            ysize = xsize;
        }

        // The size is applied in pixels, so the user font scale does not enlarge it.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, computeTextSize(autoHeight ? ysize : Math.max(ysize, getSuggestedMinimumHeight())));

        // This call is required because the default measuring is skipped.
        setMeasuredDimension(xsize, ysize);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            // The colour is set before super.setEnabled, so both paths refresh it first.
            this.setTextColor(this.getResources().getColor(R.color.main_btn_normal));
        } else {
            this.setTextColor(this.getResources().getColor(R.color.main_btn_disable));
        }

        super.setEnabled(enabled);
    }

}
