/*
 * Drawable that paints a bitmap as an oval filling its bounds, using the bitmap as a clamped
 * shader. A non-square source is first cropped to its centered square, which also sets the
 * intrinsic width and height reported to layouts.
 */
package com.zenlelor.android.slagalicalib.common;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundImage extends Drawable {
    private final Paint mPaint;
    private final Bitmap mBitmap;
    private final RectF mRectF;
    private int mBitmapWidth;
    private int mBitmapHeight;

    public RoundImage(Bitmap bitmap) {
        mBitmapWidth = bitmap.getWidth();
        mBitmapHeight = bitmap.getHeight();

        // Cropping example: a 200x100 source gives a 100x100 bitmap with the source drawn at x
        // (100-200)/2 = -50 and y 0, keeping the middle 100 columns.
        if (mBitmapWidth != mBitmapHeight) {
            if (mBitmapHeight < mBitmapWidth) {
                mBitmapWidth = mBitmapHeight;
            } else {
                mBitmapHeight = mBitmapWidth;
            }
            // crop the source to a centered square
            Bitmap sourceBitmap = bitmap;
            bitmap = Bitmap.createBitmap(mBitmapWidth, mBitmapHeight, sourceBitmap.getConfig());
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(sourceBitmap, (mBitmapWidth - sourceBitmap.getWidth()) / 2, (mBitmapHeight - sourceBitmap.getHeight()) / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
            // The bitmap passed in is recycled here, so the caller must not draw it afterwards; a
            // square source is kept as is and not recycled.
            sourceBitmap.recycle();
        }
        mBitmap = bitmap;
        mRectF = new RectF();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        // The shader has no local matrix, so the bitmap sits at its own pixel size from the canvas
        // origin and CLAMP repeats its edge pixels beyond that.
        mPaint.setShader(new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        // The oval comes from mRectF, which stays empty until onBoundsChange sets it.
        canvas.drawOval(mRectF, mPaint);
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmapHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmapWidth;
    }

    @Override
    public int getOpacity() {
        // Corners outside the oval are left unpainted, so the drawable is reported as translucent
        // rather than opaque.
        return PixelFormat.TRANSLUCENT;
    }


    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mRectF.set(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        // A redraw is requested only when the alpha actually changes.
        if (mPaint.getAlpha() != alpha) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }

    }

    public void setAntiAlias(boolean aa) {
        mPaint.setAntiAlias(aa);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter color) {
        mPaint.setColorFilter(color);
    }

    @Override
    public void setDither(boolean dither) {
        mPaint.setDither(dither);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        mPaint.setFilterBitmap(filter);
        invalidateSelf();
    }
}
