package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.common.OnEvent;

public class NumbermindPanel extends ViewGroup {
    private float mTextSize = 16.0f;
    private int mNumColumns = 6;
    private int mHorizontalSpacing = 5;
    private int mVerticalSpacing = 5;
    private float mChildAspectRatio = 1.0f;
    
    private OnEvent onEvent = null;

    public NumbermindPanel(Context context) {
        this(context, null);
    }

    public NumbermindPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumbermindPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a;
        // If reading the attributes throws, the field initial values stay in effect.
        try {
            a = context.obtainStyledAttributes(
        		attrs,
        		AppResources.styleable.MyNumberPanel);
        	setNumColumns(a.getInt(AppResources.styleable.MyNumberPanel_numColumns,mNumColumns));

        	setHorizontalSpacing(a.getDimensionPixelSize(
        		AppResources.styleable.MyNumberPanel_horizontalSpacing,
        		mHorizontalSpacing));

        	setVerticalSpacing(a.getDimensionPixelSize(
        		AppResources.styleable.MyNumberPanel_verticalSpacing,
        		mVerticalSpacing));
            a.recycle();
        }
        catch(RuntimeException e) { }

    }

    public float getChildAspectRatio() {
    	return mChildAspectRatio;
    }

    /**
     * Horizontal spacing between table cells.
     *
     * @return  The horizontal spacing between table cells.
     */
    public int getHorizontalSpacing() {
        return mHorizontalSpacing;
    }

    /**
     * The number of columns in this table.
     *
     * @return  The number of columns in the table
     */
    public int getNumColumns() {
        return mNumColumns;
    }
    
    public float getTextSize() {
    	return mTextSize;
    }

    /**
     * Vertical spacing between table cells.
     *
     * @return  The vertical spacing between table cells.
     */
    public int getVerticalSpacing() {
        return mVerticalSpacing;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }

        int width = r - l;
        int height = b - t;

        width = width - this.getPaddingLeft() - this.getPaddingRight();
        height = height - this.getPaddingBottom() - this.getPaddingTop();

        int rest = 0;
            final int NUM_COLS = mNumColumns;
            final int NUM_ROWS = (childCount + NUM_COLS - 1) / NUM_COLS;
            
            int paddingLeft = this.getPaddingLeft();
            int paddingTop = this.getPaddingTop();

            // n cells have n-1 gaps, so the pitch is (width + spacing) / n. Width 335, 6 columns
            // and spacing 5 give pitch 56 and cell 51.
            int dw = (width + mHorizontalSpacing) / NUM_COLS;
            int dh = (height + mVerticalSpacing) / NUM_ROWS;
            int cw = dw - mHorizontalSpacing;
            int ch = dh - mVerticalSpacing;
            float ar = mChildAspectRatio;
            // Whichever axis limits the aspect ratio sets the cell size. The other axis is then
            // centred by shifting its start offset.
            if ((((float)ch) * ar) > cw){
            	ch = (int)(((float)cw) / ar);
            	dh = ch + mVerticalSpacing;
            	paddingTop = this.getPaddingTop() + (height + mVerticalSpacing - NUM_ROWS*dh)/2;
            } else {
            	cw = (int)(((float)ch) * ar);
            	dw = cw + mHorizontalSpacing;
            	paddingLeft = this.getPaddingLeft() + (width + mHorizontalSpacing - NUM_COLS*dw)/2;
            }
            
            // Center a single, not completely filled row
            if (getChildCount() < mNumColumns) {
            	// Three children in a 335 wide panel with a 56 pitch start at (335 + 5 - 168) / 2
            	// = 86 past the left padding.
            	rest = this.getPaddingLeft() + (width + mHorizontalSpacing - getChildCount() * dw) / 2 - paddingLeft;
            }

            int topSize = (int)((ch-mTextSize)/4); 
            // The text is half the cell height, turned into a density-independent value.
            this.mTextSize = px2dp((int)(ch / 2));
            
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);

                int row = i / mNumColumns;
                int col = i % mNumColumns;

                int childLeft = col * dw + paddingLeft;
                int childTop  = row * dh + paddingTop;
                child.layout(childLeft + rest, childTop, childLeft + rest + cw, childTop + ch);
                ((TextView)child).setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
                child.setPadding(0, topSize, 0, 0);
            }
            
            // Fires after every layout pass, not only on size changes.
            if (onEvent != null) {
            	onEvent.Notify();
            }
    }
    
    public int px2dp(int px) {
	    final float scale = getResources().getDisplayMetrics().density;
	    // Rounds to the nearest value: 48 px at density 2 gives 24.
	    int dp = (int)(px / scale + 0.5f);

	    
	    return dp;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The width always takes the full offered size. Only the height can shrink.
        int width = Math.max(widthSize, getSuggestedMinimumWidth());
        int height = Math.max(heightSize, getSuggestedMinimumHeight());

        int childCount = getChildCount();
        if (childCount > 0) {
            final int NUM_COLS = mNumColumns;
            final int NUM_ROWS = (childCount + NUM_COLS - 1) / NUM_COLS;

            int dw = (width + mHorizontalSpacing) / NUM_COLS;
            int dh = (height + mVerticalSpacing) / NUM_ROWS;
            
            int cw = dw - mHorizontalSpacing;
            int ch = dh - mVerticalSpacing;
            
            float ar = mChildAspectRatio;
            if ((((float)ch) * ar) > cw){
            	ch = (int)(((float)cw) / ar);
            }
            
            // Row height times row count times 1.15 replaces the height only when it fits. Cells
            // 51 high in 2 rows give 117.
            ch = (int)(ch * NUM_ROWS * 1.15);
            if(ch <= height) {
            	height = ch;
            }
        }
        
        setMeasuredDimension(width, height);
    }

    /**
     * The aspect ratio is defined as the width to height ratio of the child
     * views. It must be positive.
     *
     * @param aspectRatio The desired child view's width-to-height ratio;
     *                    1.0 means square.
     */
    public void setChildAspectRatio(float aspectRatio) {
        if (aspectRatio <= 0) {
            throw new IllegalArgumentException("childAspectRatio must be positive");
        }
        if (aspectRatio != this.mChildAspectRatio) {
            this.mChildAspectRatio = aspectRatio;
            this.requestLayout();
        }
    }

    /**
     * Set the horizontal spacing between table cells.
     *
     * @param horizontalSpacing The horizontal spacing between table cells.
     *
     * @see #getHorizontalSpacing()
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        // No relayout is requested, so the new spacing takes effect on the next layout.
        this.mHorizontalSpacing = horizontalSpacing;
    }

    /**
     * Set how many columns there should be in the table.
     *
     * @param numColumns The desired number of columns.
     *
     * @see #getNumColumns()
     */
    public void setNumColumns(int numColumns) {
        if (numColumns < 1) {
            throw new IllegalArgumentException("numColumns must be at least 1");
        }

        if(numColumns != this.mNumColumns) {
        	this.mNumColumns = numColumns;
            requestLayout();
        }
    }
    
    public void setOnEvent(OnEvent event) {
    	onEvent = event;
    }

    /**
     * Set the vertical spacing between table cells.
     *
     * @param verticalSpacing The vertical spacing between table cells.
     *
     * @see #getVerticalSpacing()
     */
    public void setVerticalSpacing(int verticalSpacing) {
        // No relayout is requested, so the new spacing takes effect on the next layout.
        this.mVerticalSpacing = verticalSpacing;
    }
}
