package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.zenlelor.android.slagalicalib.AppResources;

/**
 * The main screen's flipper: one child per screen, the child index is the screen id.
 */
public class SFlipper extends ViewFlipper {
    public SFlipper(Context context) {
        super(context);
    }

    public SFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFadeInOutAnimations() {
        setInAnimation(getContext(), AppResources.anim.fade_in);
        setOutAnimation(getContext(), AppResources.anim.fade_out);
    }
}
