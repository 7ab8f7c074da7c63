/*
 * Draws the feedback peg for one guess row. It shows nothing while disabled, one square button
 * image while enabled, or a 2x2 grid of four small images once values are set. The four source
 * bitmaps and a translucent paint are decoded into static fields on the first construction and
 * shared by every instance. setStatus and setValues store the new state and call invalidate, and
 * onDraw then rescales the needed bitmaps to the current size on each pass.
 */
package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenlelor.android.slagalicalib.AppResources;

public class MastermindSugestion extends View {
    
	public final static int STATUS_DISABLED = 0;
	public final static int STATUS_ENABLED = 1;
	public final static int STATUS_VALUE = 2;
	
	private static Bitmap mPogodakBmp = null;
	private static Bitmap mNaMestuBmp = null;
	private static Bitmap mPraznoBmp = null;
	private static Bitmap mEnabledBmp = null;
	
	private static Paint mPaint = null;
	
	private static Boolean isInit = false;
	
	private int mSstatus = STATUS_DISABLED;
	
	/**
	 * mNaMestu counts the first slots, which are drawn with mNaMestuBmp. mPogodak is a running
	 * total, so the slots from mNaMestu up to mPogodak use mPogodakBmp.
	 */
	private int mNaMestu = 0;
	private int mPogodak = 0;

	public MastermindSugestion(Context context) {
        this(context, null);
    }
	
	public MastermindSugestion(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
	
	public MastermindSugestion(Context context, AttributeSet attrs,	int defStyle) {
		super(context, attrs, defStyle);
		init();
	} 
	
    private void init() {
		synchronized (isInit) {
			if (!isInit) {
				 mPogodakBmp = BitmapFactory.decodeResource(getResources(), AppResources.drawable.mastermind_wrong);
				 mNaMestuBmp = BitmapFactory.decodeResource(getResources(), AppResources.drawable.mastermind_right);
				 mPraznoBmp = BitmapFactory.decodeResource(getResources(), AppResources.drawable.mastermind_none);
				 mEnabledBmp = BitmapFactory.decodeResource(getResources(), AppResources.drawable.mastermind_b1);
				 mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
				 // Alpha 100 of 255 makes the empty slots in the value grid translucent, and only
				 // those slots are drawn with this paint.
				 mPaint.setAlpha(100);
				 isInit = true;
			}
		}
	}
    
    public void clear() {
    	setStatus(STATUS_DISABLED);
    }
    
    /**
     * Places slot i (0 to 3) in a 2x2 grid at column i%2 and row i/2, with an image of side ds
     * centred in its ww by dw cell. With ww 50, dw 40 and ds 32, slot 3 lands at (9 + 50, 4 + 40)
     * = (59, 44).
     */
    public void drawImage(Canvas canvas, Bitmap image, int i, int ww, int dw, int ds, Paint paint) {
    	canvas.drawBitmap(image, (ww-ds)/2 + (i%2)*ww, (dw-ds)/2 + (i/2) * dw, paint);
    }
    
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
    	int width = bm.getWidth();
    	int height = bm.getHeight();
    	
    	float scaleWidth = ((float) newWidth) / width;
    	float scaleHeight = ((float) newHeight) / height;

    	Matrix matrix = new Matrix();
    	matrix.postScale(scaleWidth, scaleHeight);

    	Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    	return resizedBitmap;
    } 
    
    @Override
    public void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	
    	final int w = getWidth();
        final int h = getHeight();
        final int d = Math.min(w, h);
    	
        if (mSstatus == STATUS_ENABLED) {
        	canvas.drawBitmap(getResizedBitmap(mEnabledBmp, d, d), (w-d)/2, (h-d)/2, null);
        }
        else if (mSstatus == STATUS_VALUE) {
        	
        	final int ww = w/2;
        	final int dw = h/2; 
        	
        	final double sr = 2.5;
        	
        	// Each slot image is w/2.5 or h/2.5, whichever is smaller, so it fits its half-size
        	// cell with a margin: a 100 by 80 view gives ds = min(40, 32) = 32.
        	int ds = Math.min((int)((float) w / sr), (int)((float) h / sr));
        	
        	if (mNaMestu > 0) {
        		Bitmap image = getResizedBitmap(mNaMestuBmp, ds, ds);
        		for (int i = 0; i < mNaMestu; ++i) {
        			drawImage(canvas, image, i, ww, dw, ds, null);
        		}
        	}
        	
        	if (mPogodak > 0) {
        		Bitmap image = getResizedBitmap(mPogodakBmp, ds, ds);
        		// Starts after the mNaMestu slots, so if mPogodak is not above mNaMestu this loop
        		// draws nothing.
        		for (int i = mNaMestu; i < mPogodak; ++i) {
        			drawImage(canvas, image, i, ww, dw, ds, null);
        		}
        	}
        	
        	// Slots from mPogodak up to 4 get the empty image through the translucent paint.
        	// setValues(1, 3) therefore yields one mNaMestuBmp, two mPogodakBmp and one faded
        	// slot.
        	if (mPogodak < 4) {
        		Bitmap image = getResizedBitmap(mPraznoBmp, ds, ds);
        		for (int i = mPogodak; i < 4; ++i) {
        			drawImage(canvas, image, i, ww, dw, ds, mPaint);
        		}
        	}
        }
    }
    
    public void setStatus(int status) {
    	mSstatus = status;
        
        invalidate();
    }
    
    public void setValues(int naMestu, int pogodak) {
    	mNaMestu = naMestu;
    	mPogodak = pogodak;
    	mSstatus = STATUS_VALUE;
    	invalidate();
    }
}
