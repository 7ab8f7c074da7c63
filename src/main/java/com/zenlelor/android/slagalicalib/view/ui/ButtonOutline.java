/*
 * A Button that paints its text twice per draw: first as a stroke in the outline color with the
 * stored shadow, then as a fill in the regular text color with no shadow, so the fill sits on top
 * of the outline. The outline and shadow values come from the TextViewOutline attributes and are
 * kept in fields, because both passes overwrite the live paint and shadow state. The paint helpers
 * call the super setters directly, so switching between passes never changes the stored text color
 * or shadow.
 */
package com.zenlelor.android.slagalicalib.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.Button;

import com.zenlelor.android.slagalicalib.AppResources;

/**
 * Custom Button that display an outline.
 * 
 * Attributes:
 * 		outlineSize (dp)
 * 		outlineColor
 * 		shadowColor
 * 		shadowRadius
 * 		shadowDx
 * 		shadowDy
 */
public class ButtonOutline extends Button {
	private static final int DEFAULT_OUTLINE_COLOR = 0;
	private static final int DEFAULT_OUTLINE_SIZE = 0;
    
	/**
	 * Fill color for the second pass. It is captured from the current text color at construction
	 * and updated by setTextColor.
	 */
	private int mTextColor;
    private int mOutlineSize;
    private int mOutlineColor;
    private int mShadowColor;
    private float mShadowRadius;
    private float mShadowDx;
    private float mShadowDy;
	
	public ButtonOutline(Context context) {
        this(context, null);
    }
 
    public ButtonOutline(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
    }
 
    private void setAttributes(AttributeSet attrs) {
        mOutlineSize = DEFAULT_OUTLINE_SIZE;
        mOutlineColor = DEFAULT_OUTLINE_COLOR;
        mTextColor = this.getCurrentTextColor();
 
        // Without attributes, outline size and color stay at 0 and no shadow values are read.
        if (attrs == null) return;
        
        TypedArray array = getContext().obtainStyledAttributes(attrs, AppResources.styleable.TextViewOutline);
        if (array.hasValue(AppResources.styleable.TextViewOutline_outlineSize)) {
            // The dimension is cut to whole pixels, so 2.75 px becomes 2.
            mOutlineSize = (int) (array.getDimension(AppResources.styleable.TextViewOutline_outlineSize, 0));
        }
        if (array.hasValue(AppResources.styleable.TextViewOutline_outlineColor)) {
            mOutlineColor = (int) (array.getColor(AppResources.styleable.TextViewOutline_outlineColor, 0));
        }
        // get the values of the text shadow used in the layout
        if (array.hasValue(AppResources.styleable.TextViewOutline_android_shadowRadius)
                || array.hasValue(AppResources.styleable.TextViewOutline_android_shadowDx)
                || array.hasValue(AppResources.styleable.TextViewOutline_android_shadowDy)
                || array.hasValue(AppResources.styleable.TextViewOutline_android_shadowColor)) {
            // If any one shadow attribute is set, all four are read, and each missing one falls
            // back to 0.
            mShadowRadius = array.getFloat(AppResources.styleable.TextViewOutline_android_shadowRadius, 0);
            mShadowDx = array.getFloat(AppResources.styleable.TextViewOutline_android_shadowDx, 0);
            mShadowDy = array.getFloat(AppResources.styleable.TextViewOutline_android_shadowDy, 0);
            mShadowColor = array.getColor(AppResources.styleable.TextViewOutline_android_shadowColor, 0);
        }
        array.recycle();
    }

    private void setPaintToOutline() {
        TextPaint tp = getPaint();
        tp.setStyle(Paint.Style.STROKE);
        tp.setStrokeWidth(mOutlineSize);
        super.setTextColor(mOutlineColor);
        super.setShadowLayer(mShadowRadius, mShadowDx, mShadowDy, mShadowColor);
    }
 
    private void setPaintToRegular() {
        TextPaint tp = getPaint();
        tp.setStyle(Paint.Style.FILL);
        tp.setStrokeWidth(0);
        super.setTextColor(mTextColor);
        super.setShadowLayer(0, 0, 0, 0);
    }
 
    @Override
    public void onDraw(Canvas canvas) {
        setPaintToOutline();
        super.onDraw(canvas);
 
        setPaintToRegular();
        super.onDraw(canvas);
    }
 
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring uses the stroke paint, which stays in place until onDraw switches it again.
        setPaintToOutline();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
 
    public void setOutlineColor(int color) {
        mOutlineColor = color;
    }
 
    /**
     * The value is used as the pixel stroke width exactly as given. The new size, like a new
     * outline color, shows only at the next draw.
     */
    public void setOutlineSize(int sizeDp) {
    	mOutlineSize = sizeDp;
    }
    
    @Override
    public void setShadowLayer(float radius, float dx, float dy, int shadowColor) {
         super.setShadowLayer(radius, dx, dy, shadowColor);
         mShadowRadius = radius;
         mShadowDx = dx;
         mShadowDy = dy;
         mShadowColor = shadowColor;
    }
    
    @Override
    public void setTextColor(int textColor) {
       super.setTextColor(textColor);
       mTextColor = textColor;
   }
}
