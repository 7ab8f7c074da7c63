/*
 * Prepares a score fade: the target swells to 1.2 and back over 600 ms, again over 400 ms, and
 * then over 800 ms fades from opaque to transparent while rising. The stages run in order inside
 * the set from getAnimatorAgent.
 */
package com.zenlelor.android.slagalicalib.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScoreFadeAnimator extends BaseViewAnimator{

    @Override
    public void prepare(View target) {
        AnimatorSet scoreSet = new AnimatorSet();
        scoreSet.playTogether(
                ObjectAnimator.ofFloat(target,"scaleY",1f, 1.2f,1f),
                ObjectAnimator.ofFloat(target,"scaleX",1f, 1.2f,1f)
        );
        scoreSet.setDuration(600);

        AnimatorSet scoreSet2 = new AnimatorSet();
        scoreSet2.playTogether(
                ObjectAnimator.ofFloat(target,"scaleY",1f, 1.2f,1f),
                ObjectAnimator.ofFloat(target,"scaleX",1f, 1.2f,1f)
        );
        scoreSet2.setDuration(400);

        AnimatorSet scoreSet4 = new AnimatorSet();
        scoreSet4.playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1, 0),
                ObjectAnimator.ofFloat(target, "translationY", 0, -target.getHeight()*3)
        );
        scoreSet4.setDuration(800);

        AnimatorSet showScore = new AnimatorSet();
        showScore.playSequentially(scoreSet,scoreSet2,scoreSet4);

        getAnimatorAgent().playTogether(showScore);
    }
}
