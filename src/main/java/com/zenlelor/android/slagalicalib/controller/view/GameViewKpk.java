/*
 * Fixes GameView's type argument to KpkView and provides the two standard view constructors. @Keep
 * stops code shrinking from removing or renaming it.
 */
package com.zenlelor.android.slagalicalib.controller.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

@Keep
public class GameViewKpk extends GameView<KpkView> {
    public GameViewKpk(Context context) {
        this(context, null);
    }

    public GameViewKpk(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
