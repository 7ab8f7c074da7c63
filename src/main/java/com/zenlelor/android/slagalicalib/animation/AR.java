/*
 * Configures and plays one view animation through a fluent builder. with() takes a fresh animator
 * from the technique, and the setters only record options. playOn() sets the view's pivot, then
 * hands the repeat count, interpolator and listener to the animator, which starts at once.
 */
package com.zenlelor.android.slagalicalib.animation;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Builder that plays a Techniques animation on a view: AR.with(t).repeat(n).pivot(x, y)
 * .interpolate(i).withListener(l).playOn(view). A pivot of Float.MAX_VALUE means the view's
 * centre.
 */
public class AR {
    /**
     * A sentinel that playOn compares each pivot with, by ==; on a match it uses half the measured
     * size instead.
     */
    public static final float CENTER_PIVOT = Float.MAX_VALUE;

    private final BaseViewAnimator animator;
    /**
     * Defaults to 0, which as a ValueAnimator repeat count plays each child once.
     */
    private int repeat;
    private float pivotX = CENTER_PIVOT;
    private float pivotY = CENTER_PIVOT;
    private Interpolator interpolator;
    private Animator.AnimatorListener listener;

    private AR(BaseViewAnimator animator) {
        this.animator = animator;
    }

    public static AR with(Techniques technique) {
        return new AR(technique.getAnimator());
    }

    public AR repeat(int times) {
        repeat = times;
        return this;
    }

    public AR pivot(float x, float y) {
        pivotX = x;
        pivotY = y;
        return this;
    }

    public AR interpolate(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public AR withListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public Holder playOn(View target) {
        // A 200 by 100 view gets pivot (100, 50); before measurement both sizes are 0, so the
        // centre pivot comes out as 0.
        target.setPivotX(pivotX == CENTER_PIVOT ? target.getMeasuredWidth() / 2f : pivotX);
        target.setPivotY(pivotY == CENTER_PIVOT ? target.getMeasuredHeight() / 2f : pivotY);
        animator.animate(target, repeat, interpolator, listener);
        return new Holder();
    }

    /**
     * The animation started by playOn.
     */
    public static class Holder {
        private Holder() {
        }
    }
}
