/*
 * Lays out children on a fixed grid of mNumRows by mNumColumns cells. onMeasure takes whatever
 * size it is offered and does not measure the children. onLayout splits the padded area into
 * cells, shrinks each child to the aspect ratio, and places the children row by row. The column,
 * row and ratio setters validate their input and request a new layout; the spacing setters only
 * store the value.
 */
package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout that arranges its children in a grid. The size of the cells is determined by the
 * number of columns and rows, the spacing and the child aspect ratio.
 */

public class Master2Panel extends ViewGroup {

	private int mNumColumns = 1;
	private int mNumRows = 6;
	private int mHorizontalSpacing = 5;
	private int mVerticalSpacing = 5;
	/**
	 * Child width divided by child height: onLayout applies it as childWidth = childHeight * ratio
	 * or childHeight = childWidth / ratio.
	 */
	private float mChildAspectRatio = 1.0f;

	public Master2Panel(Context context) {
		this(context, null);
	}

	public Master2Panel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Master2Panel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public float getChildAspectRatio() {
		return mChildAspectRatio;
	}

	public int getHorizontalSpacing() {
		return mHorizontalSpacing;
	}

	public int getNumColumns() {
		return mNumColumns;
	}

	public int getVerticalSpacing() {
		return mVerticalSpacing;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();

		if (count <= 0) return;

		final int leftOffset = getPaddingLeft();
		int topOffset = getPaddingTop();

		final int availW = (r - l) - leftOffset - getPaddingRight();
		final int availH = (b - t) - topOffset - getPaddingBottom();

		final int horizontalSpacing = mHorizontalSpacing;
		final int verticalSpacing = mVerticalSpacing;

		// Adding one spacing before dividing lets n cells plus n-1 gaps fill the space. Example:
		// availW 300, spacing 5, one column gives columnWidth 305 and childWidth 300.
		int columnWidth = (availW + horizontalSpacing) / mNumColumns;
		// Example: availH 600, spacing 5, six rows gives (605)/6 = 100 for rowHeight and 95 for
		// childHeight.
		int rowHeight = (availH + verticalSpacing) / mNumRows;

		int childWidth = columnWidth - horizontalSpacing;
		int childHeight = rowHeight - verticalSpacing;

		// With ratio 4, 95*4 = 380 is more than 300, so width is the limit: childHeight becomes
		// 75, rowHeight 80, and topOffset grows by (605-480)/2 = 62.
		if (childHeight * mChildAspectRatio > childWidth) {
			childHeight = (int) (childWidth / mChildAspectRatio);
			rowHeight = childHeight + verticalSpacing;

			// center the rows vertically in the available space
			topOffset += (availH + verticalSpacing - mNumRows * rowHeight) / 2;
		}
		else {
			// Height is the limit, for example ratio 1 gives childWidth 95 and columnWidth 100.
			// Columns still start at leftOffset, so the leftover width stays on the right.
			childWidth = (int) (childHeight * mChildAspectRatio);
			columnWidth = childWidth + horizontalSpacing;
		}

		for (int i = 0; i < count; i++) {
			final View child= getChildAt(i);

			// Children fill each row left to right. Any child past rows times columns gets a row
			// index that puts it below the grid.
			int col = i % mNumColumns;
			int row = i / mNumColumns;

			final int childLeft = leftOffset + col * columnWidth;
			final int childTop = topOffset + row * rowHeight;
			child.layout(childLeft, childTop, childLeft + childWidth, childTop +
					childHeight);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The spec sizes are used whatever their mode, and children are never measured; they get
		// their size only from layout.
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(Math.max(w, getSuggestedMinimumWidth()), Math.max(h,
				getSuggestedMinimumHeight()));
	}

	public void setChildAspectRatio(float childAspectRatio) {
		if (childAspectRatio <= 0) {
			throw new IllegalArgumentException("childAspectRatio must be positive");
		}
		if (childAspectRatio != mChildAspectRatio) {
			mChildAspectRatio = childAspectRatio;
			requestLayout();
		}
	}

	/**
	 * This setter and setVerticalSpacing do not call requestLayout, so the new value applies at
	 * the next layout pass started by something else.
	 */
	public void setHorizontalSpacing(int horizontalSpacing) {
		mHorizontalSpacing = horizontalSpacing;
	}

	public void setNumColumns(int numColumns) {
		if (numColumns < 1) {
			throw new IllegalArgumentException("numColumns must be at least 1");
		}
		if (numColumns != mNumColumns) {
			mNumColumns= numColumns;
			requestLayout();
		}
	}

	public void setNumRows(int numRows) {
		if (numRows < 1) {
			throw new IllegalArgumentException("numRows must be at least 1");
		}
		if (numRows != mNumRows) {
			mNumRows = numRows;
			requestLayout();
		}
	}

	public void setVerticalSpacing(int verticalSpacing) {
		mVerticalSpacing = verticalSpacing;
	}
}
