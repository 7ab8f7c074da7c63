package com.zenlelor.android.slagalicalib.mvc.c;

import android.view.View;

/**
 * View class for scores presentation
 */
public class ScoresView {
// Properties, constructors
    public ScoresView(View aView) {
    }
// Methods
}
