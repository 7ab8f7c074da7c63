package com.zenlelor.android.slagalicalib.controller.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenlelor.android.slagalicalib.AppResources;

public class GameBoosterButtonSolutionSmall extends GameBoosterButton {
    /**
     * Inflates the small validate booster layout. It is called from the base constructor, so
     * keep it field-free.
     */
    @Override
    public int viewId() { return AppResources.layout.game_booster_button_validate_small; }

    //region constructors
    public GameBoosterButtonSolutionSmall(Context context) {
        this(context, null);
    }

    public GameBoosterButtonSolutionSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //endregion constructors
}
