/*
 * Prepares a score pop: the target view swells to 1.2 and back twice, first over 400 ms and then
 * over 300 ms, and then slides vertically over 500 ms until its center sits at the screen's
 * vertical center. The three stages run in order inside the set from getAnimatorAgent.
 */
package com.zenlelor.android.slagalicalib.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScoreAnimator extends BaseViewAnimator{

    @Override
    public void prepare(View target) {
        AnimatorSet scoreSet = new AnimatorSet();
        scoreSet.playTogether(
                ObjectAnimator.ofFloat(target,"scaleY",1f, 1.2f,1f),
                ObjectAnimator.ofFloat(target,"scaleX",1f, 1.2f,1f)
        );
        scoreSet.setDuration(400);

        AnimatorSet scoreSet2 = new AnimatorSet();
        scoreSet2.playTogether(
                ObjectAnimator.ofFloat(target,"scaleY",1f, 1.2f,1f),
                ObjectAnimator.ofFloat(target,"scaleX",1f, 1.2f,1f)
        );
        scoreSet2.setDuration(300);

        // Sizes and position are read at prepare time, so the view must already be laid out. For
        // example, a 2000 px tall screen with a view at y = 300 and height 100 gives a shift of
        // 1000 − 300 − 50 = 650 px.
        int targetWidth = target.getResources().getDisplayMetrics().widthPixels;
        int targetHeight = target.getResources().getDisplayMetrics().heightPixels;

        int[] location = new int[2];
        target.getLocationOnScreen(location);

        AnimatorSet scoreSet4 = new AnimatorSet();
        scoreSet4.playTogether(
                ObjectAnimator.ofFloat(target, "translationY", 0, targetHeight/2 - location[1] - target.getHeight()/2f)
        );
        scoreSet4.setDuration(500);

        AnimatorSet showScore = new AnimatorSet();
        showScore.playSequentially(scoreSet,scoreSet2,scoreSet4);

        getAnimatorAgent().playTogether(showScore);
    }
}
