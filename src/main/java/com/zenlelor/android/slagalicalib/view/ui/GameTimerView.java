/*
 * A countdown display that pairs a progress bar with a number. resetProgress sets up a round,
 * setProgress shows the seconds left and fills the bar by the time used, and startAnimation runs
 * an animator on the number. The constructor inflates the layout and keeps the two child views
 * that the other methods update.
 */
package com.zenlelor.android.slagalicalib.view.ui;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.animation.AnimationUtils;

public class GameTimerView extends RelativeLayout {
    protected ProgressBar progress;
    protected TextView text;

    public GameTimerView(Context context) {
        this(context, null);
    }

    /**
     * Call before setProgress. It sets the bar's max to the round length, empties the bar and
     * shows the full time in yellow_text.
     */
    public void resetProgress(int totalTime) {
        this.progress.setProgress(0);
        this.progress.setMax(totalTime);
        this.text.setText(String.valueOf(totalTime));
        this.text.setTextColor(getResources().getColor(AppResources.color.yellow_text));
    }

    public void setProgress(int seconds) {
        // In the last ten seconds the colour alternates each second: even values use yellow_text
        // and odd ones n_redl. For example, 9 shows n_redl and 8 shows yellow_text.
        if (seconds < 10) {
            this.text.setTextColor(getResources().getColor(
                    (seconds % 2 == 0) ? AppResources.color.yellow_text : AppResources.color.n_redl));
        } else {
            this.text.setTextColor(getResources().getColor(AppResources.color.yellow_text));
        }
        this.text.setText(String.valueOf(seconds));
        // The bar fills with time used: with max 60 and 45 seconds left it shows 15.
        this.progress.setProgress(this.progress.getMax() - seconds);
    }

    public void startAnimation() {
        Animator timerAnimator = AnimationUtils.getTimerAnimator(text);
        timerAnimator.start();
    }

    public GameTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater li = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View root = li.inflate(AppResources.layout.layout_game_timer, this, true);
        this.progress = (ProgressBar) root.findViewById(AppResources.id.prgProgress);
        this.text = (TextView) root.findViewById(AppResources.id.txtText);
    }
}
