/*
 * Maps each animation name to its animator class and builds a new instance by reflection on each
 * call, so every play gets its own animator set; reflection failures are rethrown unchecked.
 */
package com.zenlelor.android.slagalicalib.animation;

/**
 * The animations AR can play.
 */
public enum Techniques {
    ScoreFade(ScoreFadeAnimator.class);

    private final Class<? extends BaseViewAnimator> animatorClass;

    Techniques(Class<? extends BaseViewAnimator> animatorClass) {
        this.animatorClass = animatorClass;
    }

    public BaseViewAnimator getAnimator() {
        try {
            return animatorClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
