package com.zenlelor.android.slagalicalib.mvc.c;

import android.view.View;

/**
 * Controller for scores handling
 */
public class ScoresController {
    private ScoresView view;

// Properties, constructors
    public ScoresController(View aView) {
        // The controller owns a ScoresView built on the given View.
        view = new ScoresView(aView);
    }

// Methods
}
