/*
 * A custom view that shows feedback for one Mastermind guess, either as symbols in a 2x2 grid or
 * as a single idle image. The constructors load four bitmaps and a translucent paint once into
 * static fields, and every instance reuses them. Callers change the mode with setStatus or
 * setCounts, and each call invalidates the view so onDraw repaints. Status 1 draws the idle image,
 * status 2 draws the counted symbols, and any other status, including the initial 0, draws
 * nothing. The bitmaps are rescaled on each draw to fit the current size.
 */
package com.zenlelor.android.slagalica.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenlelor.android.slagalica.R;

public class MastermindSugestion extends View {
	private static Bitmap wrongBitmap = null;
	private static Bitmap rightBitmap = null;
	private static Bitmap noneBitmap = null;
	private static Bitmap idleBitmap = null;
	/**
	 * Guards the one-time loading of the static bitmaps and paint, so only the first instance
	 * constructed pays the decode cost.
	 */
	private static Boolean initialized = false;
	private static Paint paint;

	private int status = 0;
	private int rightCount = 0;
	private int wrongCount = 0;

	public MastermindSugestion(Context context) {
		this(context, null);
	}

	public MastermindSugestion(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MastermindSugestion(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadBitmaps();
	}

	private void loadBitmaps() {		
		synchronized (initialized) {
			if (!initialized) {
				wrongBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mastermind_wrong);
				rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mastermind_right);
				noneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mastermind_none);
				idleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mastermind_b1);
							
				paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
				// An alpha of 100 out of 255 makes the placeholder cells faint; only those cells
				// are drawn with this paint.
				paint.setAlpha(100);
				
				initialized = true;
			}
		}
	}

	/**
	 * Each axis is scaled independently, so the aspect ratio is kept only when the wanted sizes
	 * match the source proportions; for example, a 100x50 source asked for 40x40 gets sx 0.4 and
	 * sy 0.8.
	 */
	public Bitmap scaleBitmap(Bitmap originalBitmap, int wantedHeight, int wantedWidth) {
		int width = originalBitmap.getWidth();
		int height = originalBitmap.getHeight();

		float sx = ((float) wantedWidth) / width;
		float sy = ((float) wantedHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(sx, sy);
		return Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, false);
	}
	
	public void setCounts(int rightcount, int wrongcount){
		rightCount = rightcount;
		wrongCount = wrongcount;
		// Setting the counts also switches to status 2, so the next draw shows the feedback grid.
		status = 2;
		invalidate();
	}

	// Draws a symbol into one cell of a 2x2 grid
	protected void drawSymbol(Canvas canvas, Bitmap symbol, int i, int spacingX, int spacingY, int size, Paint p) {
		// Cell index 0..3 maps to column i%2 and row i/2, and the symbol is centred in its cell;
		// for example, i=3 with spacing 50x50 and size 40 draws at x=55, y=55.
		int x = i % 2;
		int y = i / 2;
		canvas.drawBitmap(symbol, x * spacingX + (spacingX - size) / 2, y * spacingY + (spacingY - size) / 2, p);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		if (status == 1)
		{
			// The shorter side sets the size, so the idle image is a square that fits and is
			// centred on the longer axis.
			int sw = width > height ? height : width;
			Bitmap scaledBitmap = scaleBitmap(idleBitmap, sw, sw);
			canvas.drawBitmap(scaledBitmap, (width - sw) / 2, (height - sw) / 2, null);
		}
		else if (status == 2)
		{	
			// The symbol side ends up as 0.4 of the smaller dimension, which leaves a margin
			// inside each half-size cell.
			int size = (int) (width / 2.5);
			int spacingX = width / 2;
			int spacingY = height / 2;
			int scaleSize = size = Math.min(size, (int) (height / 2.5));

			if(rightCount > 0){
				Bitmap scaledBitmap = scaleBitmap(rightBitmap, scaleSize, scaleSize);
				for (int i = 0; i < rightCount; ++i)
					drawSymbol(canvas, scaledBitmap, i, spacingX, spacingY, size, null);
			}
			if(wrongCount > 0){
				Bitmap scaledBitmap = scaleBitmap(wrongBitmap, scaleSize, scaleSize);
				// Wrong symbols fill cells rightCount up to wrongCount-1, so wrongCount acts as
				// the end of a cell range here; with right 1 and wrong 3, cells 1 and 2 get wrong
				// symbols.
				for (int i = rightCount; i < wrongCount; ++i)
					drawSymbol(canvas, scaledBitmap, i, spacingX, spacingY, size, null);
			}
			if(wrongCount<4){
				Bitmap scaledBitmap = scaleBitmap(noneBitmap, scaleSize, scaleSize);
				// The remaining cells, from wrongCount to 3, get the faint placeholder.
				for(int i = wrongCount; i< 4; ++i)
					drawSymbol(canvas, scaledBitmap, i, spacingX, spacingY, size, paint);		
			}
		}
	}	

	public void setStatus(int _status) {
		status = _status;
		invalidate();
	}
}
