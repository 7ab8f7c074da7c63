/*
 * Fixes GameView's type argument to SkoView and provides the two standard view constructors. @Keep
 * stops code shrinking from removing or renaming it.
 */
package com.zenlelor.android.slagalicalib.controller.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

@Keep
public class GameViewSko extends GameView<SkoView> {
    public GameViewSko(Context context) {
        this(context, null);
    }

    public GameViewSko(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
