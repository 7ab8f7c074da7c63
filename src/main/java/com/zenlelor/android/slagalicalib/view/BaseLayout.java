/*
 * Places its children in a grid of equal cells, filling each row left to right before the next.
 * Column and row counts come from the MyNumberPanel attributes and default to 5 and 1, with 5
 * pixels of spacing between cells.
 */
package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenlelor.android.slagalicalib.AppResources;

public class BaseLayout extends LinearLayout {

	private int xNumColumns = 5;
	private int xNumRows = 1;
	private int mHorizontalSpacing = 5;
	private int mVerticalSpacing = 5;
	
	public BaseLayout(Context context) {
		this(context, null);
	}
	
	public int mNumColumns() {
		return xNumColumns;
	}

	public int mNumRows() {
		return xNumRows;
	}
	
	public BaseLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// If reading the attributes throws a RuntimeException, the defaults stay.
		try {		
			TypedArray a = context.obtainStyledAttributes(attrs, AppResources.styleable.MyNumberPanel);
			xNumColumns = a.getInt(AppResources.styleable.MyNumberPanel_numColumns, xNumColumns);
			xNumRows = a.getInt(AppResources.styleable.MyNumberPanel_numRows, xNumRows);
			a.recycle();
			requestLayout();
		}
		catch(RuntimeException re) {
		}
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
    	if (count <= 0)
    		return;
    	
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();
		int availableWidth = r - l - paddingLeft - paddingRight;
		int availableHeight = b - t - paddingBottom - paddingTop;

		
		// Splits the width so the columns and gaps fit: 495 pixels and 5 columns give (495 + 5) /
		// 5 - 5 = 95 per child and 100 per column.
		int childWidth = (availableWidth + mHorizontalSpacing)
		/ mNumColumns() - mHorizontalSpacing;

		int childHeight = (availableHeight + mVerticalSpacing)
		/ mNumRows() - mVerticalSpacing;

		int colWidth = childWidth + mHorizontalSpacing;
		int rowHeight = childHeight + mVerticalSpacing;

        for (int j = 0; j < count; j++) {
            View child = getChildAt(j);
            
        	// Child 7 with 5 columns goes to row 1, column 2, so its left edge is 2 * colWidth
        	// past the left padding; children past rows * columns continue below the last row.
        	int rowNo = j / mNumColumns();
        	int colNo = j % mNumColumns();
        	int lp = colNo * colWidth + paddingLeft;
        	int tp = rowNo * rowHeight + paddingTop;
        	
            // Only children whose bounds changed are laid out again.
            if (child.getTop() != tp || child.getLeft() != lp || child.getHeight() != childHeight
                || child.getWidth() != childWidth) {
            	child.layout(lp, tp, lp + childWidth, tp + childHeight);
            }
        }
	}

}
