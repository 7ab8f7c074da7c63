/*
 * A view group that lays out its children in a grid with a fixed column count, equal cells and a
 * set width-to-height ratio. The column count and spacings can come from styled attributes.
 * onMeasure sets the panel's height from the rows it needs. onLayout sizes the cells to fit,
 * centres the grid on the axis with spare room, scales text in plain TextView children and then
 * notifies the registered callback.
 */
package com.zenlelor.android.slagalica.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlelor.android.slagalica.StyleableAttrs;
import com.zenlelor.android.slagalica.common.GameCallback;

public class NumbermindPanel extends ViewGroup {
	private float textSize = 16f;
	private float childAspectRatio = 1f;
	private int numColumns = 6;
	private int horizontalSpacing = 5;
	private int verticalSpacing = 5;
	private GameCallback listener = null;

	public NumbermindPanel(Context context) {
		this(context, null);
	}

	public NumbermindPanel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NumbermindPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Attribute indices 0, 2 and 3 give the column count and the two spacings; a runtime
		// failure while reading them is swallowed, and the field defaults stay in place.
		try {
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.MyNumberPanel);
			setNumColumns(a.getInt(0, numColumns));
			setHorizontalSpacing(a.getDimensionPixelSize(2, horizontalSpacing));
			setVerticalSpacing(a.getDimensionPixelSize(3, verticalSpacing));
			a.recycle();
		} catch (RuntimeException e) {

		}
	}
	
	public int dpToPx(int dp)
	{
	    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
	    // Divides by the display density and rounds to the nearest integer by adding 0.5 before
	    // truncating.
	    int px = (int)(dp / displayMetrics.density + 0.5f);
	    return px;
	}

	public float getChildAspectRatio() {
		return childAspectRatio;
	}

	public int getHorizontalSpacing() {
		return horizontalSpacing;
	}

	public int getNumColumns() {
		return numColumns;
	}

	public float getTextSize() {
		return textSize;
	}

	public int getVerticalSpacing() {
		return verticalSpacing;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		if (childCount > 0) {
			int availableSpaceX = r - l - getPaddingLeft() - getPaddingRight();
			int availableSpaceY = b - t - getPaddingBottom() - getPaddingTop();
			// Ceiling division, so 13 children in 6 columns give 3 rows.
			int rowCount = (numColumns + childCount - 1) / numColumns;
			int left = getPaddingLeft();
			int top = getPaddingTop();

			// Adding one spacing before dividing lets n cells share n-1 gaps; a width of 295 with
			// spacing 5 over 6 columns gives cells of 50 and children of 45.
			int cellWidth = (availableSpaceX + horizontalSpacing) / numColumns;
			int cellHeight = (availableSpaceY + verticalSpacing) / rowCount;

			int actualWidth = cellWidth - horizontalSpacing;
			int actualHeight = cellHeight - verticalSpacing;

			// If the cells are too tall for the ratio, their height shrinks and the grid is
			// centred vertically; otherwise their width shrinks and the grid is centred
			// horizontally.
			if (actualHeight * childAspectRatio > actualWidth) {
				actualHeight = (int) (actualWidth / childAspectRatio);
				cellHeight = actualHeight + verticalSpacing;
				top += (availableSpaceY + verticalSpacing - rowCount * cellHeight) / 2;
			} else {
				actualWidth = (int) (actualHeight * childAspectRatio);
				cellWidth = actualWidth + horizontalSpacing;
				left += (availableSpaceX + horizontalSpacing - numColumns * cellWidth) / 2;
			}

			// A single short row is centred horizontally: its cells, gaps between them included,
			// start half the leftover width past the left padding.
			int padding = (getChildCount() < numColumns) ? getPaddingLeft() + (availableSpaceX + horizontalSpacing - getChildCount() * cellWidth) / 2 - left : 0;
			
			// Reads the text size left by the previous layout pass, because textSize is only
			// updated on the next line.
			int yPad = (int)((actualHeight-textSize) / 4);
			
			// The text size follows half the child height, passed through dpToPx.
			textSize =  dpToPx(actualHeight/2);

			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				int row = i / numColumns;
				int column = i % numColumns;
				int childLeft = column * cellWidth + left;
				int childTop = row * cellHeight + top;
				child.layout(childLeft + padding, childTop, childLeft + padding + actualWidth, childTop + actualHeight);
				
				// The exact class check means TextView subclasses are not resized.
				if(child.getClass() == TextView.class) {
					((TextView)child).setTextSize(textSize);
					((TextView)child).setPadding(0, yPad, 0, 0);
				}
			}
			if (listener != null)
				listener.onLayoutDone();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		widthSize = Math.max(widthSize, getSuggestedMinimumWidth());
		heightSize = Math.max(heightSize, getSuggestedMinimumHeight());

		int rowSpan = (getChildCount() + numColumns - 1) / numColumns;
		int cellWidth = (widthSize + horizontalSpacing) / numColumns;
		// Math.max avoids a division by zero when there are no children.
		int cellHeight = (heightSize + verticalSpacing) / Math.max(1, rowSpan);
		int actualWidth = cellWidth - horizontalSpacing;
		int actualHeight = cellHeight - verticalSpacing;

		if (actualHeight * childAspectRatio > actualWidth)
			actualHeight = (int) (actualWidth / childAspectRatio);
		else
			actualWidth = (int) (actualHeight * childAspectRatio);

		// The reserved height is all rows at the ratio-limited child height plus 15%, capped at
		// the available height; for example, 2 rows of 45 give 103.
		actualHeight = (int) (actualHeight * rowSpan * 1.15);
		actualHeight = actualHeight > heightSize ? heightSize : actualHeight;

		setMeasuredDimension(widthSize, actualHeight);
	}

	public void setChildAspectRatio(float aspectRatio) {
		if (aspectRatio <= 0)
			throw new IllegalArgumentException("childAspectRatio must be positive");
		if (aspectRatio != childAspectRatio) {
			childAspectRatio = aspectRatio;
			requestLayout();
		}
	}

	/**
	 * Unlike the other setters, this one does not request a layout, so a change shows only after
	 * the next layout pass.
	 */
	public void setHorizontalSpacing(int spacing) {
		horizontalSpacing = spacing;
	}

	public void setNumColumns(int count) {
		if (count < 1) {
			throw new IllegalArgumentException("numColumns must be at least 1");
		} else if (count != numColumns) {
			numColumns = count;
			requestLayout();
		}
	}
	
	public void setOnEvent(GameCallback listener) {
		this.listener = listener;
	}

	public void setVerticalSpacing(int spacing) {
		verticalSpacing = spacing;
	}
}
