/*
 * Builds a pulse on a view's scale as a chain of steps. Each step animates scaleX and scaleY
 * together to one target value, the steps run in order, and the chain can restart itself when it
 * ends. Two presets use this builder: a one-shot timer pulse and a repeating booster pulse.
 */
package com.zenlelor.android.slagalicalib.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;

public class AnimationUtils {
    /**
     * scales and durations are read by the same index, so durations must be at least as long as
     * scales; each duration is stretched by 1.2, for example 150 ms becomes 180 ms.
     */
    public static Animator getTimeScaledAnimator(View view,float scales[] , long durations[], boolean repeat){

        ArrayList<Animator> animatorArrayList = new ArrayList<>(scales.length);

        for(int i = 0; i < scales.length; i++){
            // With a single value, each animator starts from the view's current scale when the
            // step runs, so each step continues from where the previous one ended.
            ObjectAnimator scaleX = ObjectAnimator
                    .ofFloat(view, "scaleX", scales[i]);
            ObjectAnimator scaleY = ObjectAnimator
                    .ofFloat(view, "scaleY", scales[i]);
            scaleX.setDuration((long)(durations[i]*1.2));
            scaleY.setDuration((long)(durations[i]*1.2));

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(scaleX).with(scaleY);

            animatorArrayList.add(animatorSet);
        }

        AnimatorSet replayAnim = new AnimatorSet();
        replayAnim.playSequentially(animatorArrayList);
        // Restart on end unless cancelled or not repeating
        replayAnim.addListener(new AnimatorListenerAdapter() {
            // Starts as true when repeat is false, so a one-shot chain never restarts; a repeating
            // chain loops until cancelled, and the flag is never reset afterwards.
            private boolean mCanceled = !repeat;
            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled) {
                    // Restarting the same set replays all steps from the first.
                    animation.start();
                }
            }
        });

        return replayAnim;

    }
    public static Animator getTimerAnimator(View view) {
        // The 0 ms step makes the scale jump straight to 0.1 after the 20x step.
        return getTimeScaledAnimator(view, new float[]{1.3f, 20f, 0.1f, 1.2f, 0.9f, 1.05f, 1f}, new long[]{150, 120, 0, 200, 70, 60, 70}, false);
    }

    public static Animator getBoosterAnimator(View view){
        // The final step keeps the scale at 1.0 for 1680 ms (1400 × 1.2), which acts as a pause
        // between repeats.
        return getTimeScaledAnimator(view, new float[]{1.2f,0.9f,1.05f, 1.0f, 1.0f}, new long[]{100,70,60, 70, 1400}, true);
    }
}
