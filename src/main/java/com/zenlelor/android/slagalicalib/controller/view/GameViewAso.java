/*
 * Fixes GameView's type argument to AsoView and provides the two standard view constructors. @Keep
 * stops code shrinking from removing or renaming it.
 */
package com.zenlelor.android.slagalicalib.controller.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

@Keep
public class GameViewAso extends GameView<AsoView> {
    public GameViewAso(Context context) {
        this(context, null);
    }

    public GameViewAso(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
