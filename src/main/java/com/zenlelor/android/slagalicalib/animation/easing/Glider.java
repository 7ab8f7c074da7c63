package com.zenlelor.android.slagalicalib.animation.easing;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

/**
 * Glider class provides a quick way of using easing methods for the most common pattern of using
 * animations - supplying evaluators
 */
public class Glider {

    /**
     * Glide an animation
     * @param skill - easing method skill to be used. See Skill class
     * @param durationInMillis - animation duration
     * @param animator - required animator to be glided
     * @return given animator with adjusted easing method as evaluator
     */
    public static ValueAnimator glide(Skill skill, float durationInMillis, ValueAnimator animator) {
        return glide(skill, durationInMillis, animator, null);
    }

    /**
     * Glide an animation, adding the given easing listeners
     * @param skill - easing method skill to be used. See Skill class
     * @param durationInMillis - animation duration
     * @param animator - required animator to be glided
     * @param listeners - easing listeners to be added to the easing method, may be null
     * @return given animator with adjusted easing method as evaluator
     */
    public static ValueAnimator glide(Skill skill, float durationInMillis, ValueAnimator animator, BaseEasingMethod.EasingListener ... listeners) {
        BaseEasingMethod easingMethod = skill.getMethod(durationInMillis);
        if (listeners != null)
            easingMethod.addEasingListeners(listeners);
        animator.setEvaluator(easingMethod);
        return animator;
    }

    /**
     * Glide a property values holder
     * @param skill - easing method skill to be used. See Skill class
     * @param durationInMillis - animation duration
     * @param pvh - required property values holder to be glided
     * @return given property values holder with adjusted easing method as evaluator
     */
    public static PropertyValuesHolder glide(Skill skill, float durationInMillis, PropertyValuesHolder pvh) {
        BaseEasingMethod easingMethod = skill.getMethod(durationInMillis);
        pvh.setEvaluator(easingMethod);
        return pvh;
    }
}
