package com.zenlelor.android.slagalicalib.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Base of the view animations that AR plays: a subclass fills the animator set in prepare(target)
 * with its own durations; animate() applies the repeat count, interpolator and listener and starts
 * it.
 */
public abstract class BaseViewAnimator {
    private final AnimatorSet animatorSet = new AnimatorSet();

    public AnimatorSet getAnimatorAgent() {
        return animatorSet;
    }

    public abstract void prepare(View target);

    public void animate(View target, int repeat, Interpolator interpolator, Animator.AnimatorListener listener) {
        prepare(target);
        for (Animator child : animatorSet.getChildAnimations()) {
            if (child instanceof ValueAnimator)
                ((ValueAnimator) child).setRepeatCount(repeat);
        }
        if (interpolator != null)
            animatorSet.setInterpolator(interpolator);
        if (listener != null)
            animatorSet.addListener(listener);
        animatorSet.start();
    }
}
