/*
 * Draws the pad drawable stretched to fill the view. The drawable is loaded once and shared by
 * every instance through a static field. Each draw makes its own mutable copy and renders it into
 * a bitmap at the drawable's natural height and the view's aspect ratio. It then scales that
 * bitmap onto the view's canvas and frees it. Nothing is drawn in the layout editor.
 */
package com.zenlelor.android.slagalicalib.view.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.zenlelor.android.slagalicalib.AppResources;

public class ResourcePadView extends View {
    public ResourcePadView(Context context) {
        super(context);
        init();
    }

    public ResourcePadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResourcePadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by every instance; loaded lazily from the resources of the first view that draws.
     */
    private static Drawable padDrawable;

    private synchronized Drawable getPadDrawable() {
        if (padDrawable == null) {
            padDrawable = getContext().getResources().getDrawable(AppResources.drawable.mp_hud_pad);
        }
        return padDrawable;
    }

    private void init() {
        isInEditMode();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            return;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(metrics);

        int w = getWidth();
        int h = getHeight();

        Paint p = new Paint();
        p.setColor(0x00000000);
        canvas.drawPaint(p);

        Log.d("ResourcePadView", "VIEW SIZE: " + getWidth() + ":" + getHeight()
                + ", " + w + ":" + h
                + ", density:" + metrics.density
                + ", densityDpi:" + metrics.densityDpi
                + ", scaledDensity:" + metrics.scaledDensity);

        // A new, mutated drawable from the constant state, so setBounds here leaves the cached
        // drawable unchanged.
        Drawable dw = getPadDrawable().getConstantState().newDrawable().mutate();

        // keep the view's aspect ratio at the drawable's natural height
        int padHeight = dw.getMinimumHeight();
        // Example: a drawable height of 40 and a 200x100 view give 40 / 100 * 200 = 80, so the
        // bitmap is 80x40.
        int padWidth = Math.round((float) padHeight / h * w);
        dw.setBounds(new Rect(0, 0, padWidth, padHeight));

        Bitmap copy = Bitmap.createBitmap(padWidth, padHeight, Bitmap.Config.ARGB_8888);
        Canvas canvasImage = new Canvas(copy);
        dw.draw(canvasImage);

        System.gc();

        // The small bitmap is scaled up to the view's full size, then recycled because a new one
        // is built on every draw.
        canvas.drawBitmap(copy,
                new Rect(0, 0, copy.getWidth() - 1, copy.getHeight() - 1),
                new Rect(0, 0, w - 1, h - 1), null);

        copy.recycle();
    }
}
