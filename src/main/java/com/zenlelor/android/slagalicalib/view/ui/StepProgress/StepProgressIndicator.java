/*
 * Draws a fixed row of ten circles, one per question. The index of the current step is its only
 * state, and the view redraws only when that index is set. Steps below it read their answer status
 * from the active game flow at draw time, the step at it is large and numbered, and the rest stay
 * small. An index of -1 marks none as current, and 10 shows every step as answered. Colours and
 * sizes come from styled attributes, with defaults scaled by screen density.
 */
package com.zenlelor.android.slagalicalib.view.ui.StepProgress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.common.game.GameFlow;

/**
 * Ko zna zna's row of question steps: the current step is drawn large with its number, answered
 * steps in the colour of their status (GameUsageKZZ.getQStatus: none, skip, correct, wrong, in
 * the order of the indicatorColors array), the rest small.
 */
public class StepProgressIndicator extends View {
    private static final int STEPS = 10;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indexed by status id modulo its length, so a shorter array from the attributes still yields
     * a colour.
     */
    private int[] statusColors = {Color.GRAY, Color.YELLOW, Color.GREEN, Color.RED};
    private int currentColor = Color.WHITE;
    private int stepColor = Color.DKGRAY;
    private int selectedTextColor = Color.BLACK;
    private float radiusMin;
    private float radiusMax;
    private int current = -1;

    public StepProgressIndicator(Context context) {
        this(context, null);
    }

    public StepProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.styleable.StepProgress);
        currentColor = a.getColor(AppResources.styleable.StepProgress_indicatorColorVal, currentColor);
        // The resource id of a colour array; 0 means the attribute is absent and the default
        // colours stay.
        int colors = a.getResourceId(AppResources.styleable.StepProgress_indicatorColors, 0);
        if (colors != 0) {
            TypedArray c = getResources().obtainTypedArray(colors);
            statusColors = new int[c.length()];
            for (int i = 0; i < statusColors.length; i++)
                statusColors[i] = c.getColor(i, 0);
            c.recycle();
        }
        stepColor = a.getColor(AppResources.styleable.StepProgress_textBg, stepColor);
        selectedTextColor = a.getColor(AppResources.styleable.StepProgress_selectedTextColor, selectedTextColor);
        radiusMin = a.getDimension(AppResources.styleable.StepProgress_radiusMin, 6 * density);
        radiusMax = a.getDimension(AppResources.styleable.StepProgress_radiusMax, 12 * density);
        paint.setTextSize(a.getDimension(AppResources.styleable.StepProgress_textSize, 12 * density));
        paint.setTextAlign(Paint.Align.CENTER);
        a.recycle();
    }

    /** Back to the start: no step shown yet. */
    public void reInit() {
        current = -1;
        invalidate();
    }

    /**
     * The animate flag is ignored; the change appears at the next draw.
     */
    public void setCurrentItem(int index, boolean animate) {
        current = index;
        invalidate();
    }

    /** The last step is answered: every step now shows its status. */
    public void updateLastItemStatus() {
        current = STEPS;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the large circle plus padding; a 12 dp radius at density 2 gives 48 px
        // before padding.
        int h = (int) (2 * radiusMax) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each step gets an equal slice of the width with its circle at the slice's centre: at 400
        // px wide, step 3 sits at x = 140.
        float step = (float) getWidth() / STEPS;
        float cy = getHeight() / 2f;
        for (int i = 0; i < STEPS; i++) {
            float cx = step * (i + 0.5f);
            if (i == current) {
                paint.setColor(currentColor);
                canvas.drawCircle(cx, cy, radiusMax, paint);
                paint.setColor(selectedTextColor);
                // Ascent is negative, so subtracting half of descent plus ascent centres the
                // digits vertically on cy.
                canvas.drawText(String.valueOf(i + 1), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
            } else if (i < current && GameFlow.current() != null) {
                paint.setColor(statusColors[GameFlow.current().kzz().getQStatus(i).id % statusColors.length]);
                // Answered steps use 1.5 times the small radius, between the plain and current
                // sizes.
                canvas.drawCircle(cx, cy, radiusMin * 1.5f, paint);
            } else {
                paint.setColor(stepColor);
                canvas.drawCircle(cx, cy, radiusMin, paint);
            }
        }
    }
}
