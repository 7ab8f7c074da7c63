/*
 * An icon with a compact numeric label. setIcon and setValue update the two inflated children.
 * startAnimation and stopAnimation keep at most one animator running on the icon, held in
 * mAnimator.
 */
package com.zenlelor.android.slagalicalib.view.ui;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.animation.AnimationUtils;

public class ResourceBoosterView extends FrameLayout {
    protected ImageView icon;
    protected TextView text;

    public ResourceBoosterView(Context context) {
        this(context, null);
    }

    public void setIcon(int rid) {
        this.icon.setImageResource(rid);
    }

    /**
     * Above 999 the value is shown in thousands with one decimal: 1500 gives 1.5K and 99500 gives
     * 99.5K. Above 99500 the decimal is dropped, so 123456 gives 123K. String.format uses the
     * default locale, so the decimal separator may be a comma.
     */
    public void setValue(int value) {
        if (value > 99500) {
            text.setText(String.format("%.0fK", value / 1000.0f));
        } else if (value > 999) {
            text.setText(String.format("%.1fK", value / 1000.0f));
        } else {
            text.setText(String.valueOf(value));
        }
    }

    /**
     * Non-null only while an animation runs; this keeps startAnimation from starting a second one.
     */
    private Animator mAnimator = null;

    public void startAnimation() {
        if (mAnimator != null) {
            return; // already started;
        }
        mAnimator = AnimationUtils.getBoosterAnimator(icon);
        mAnimator.start();
    }

    public void stopAnimation() {
        if (mAnimator == null) {
            return; // not started;
        }
        // Listeners are removed and the field is cleared, so a later startAnimation builds a fresh
        // animator.
        mAnimator.cancel();
        mAnimator.removeAllListeners();
        mAnimator = null;
    }

    public ResourceBoosterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater li = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View root = li.inflate(AppResources.layout.layout_buster, this, true);
        this.icon = (ImageView) root.findViewById(AppResources.id.imgIcon);
        this.text = (TextView) root.findViewById(AppResources.id.txtText);
    }
}
