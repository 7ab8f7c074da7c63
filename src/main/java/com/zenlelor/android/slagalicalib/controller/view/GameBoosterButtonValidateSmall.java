/*
 * Booster button that differs from GameBoosterButton only in its small validate layout. Both
 * constructors go through the base constructor, which inflates it.
 */
package com.zenlelor.android.slagalicalib.controller.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenlelor.android.slagalicalib.AppResources;

public class GameBoosterButtonValidateSmall extends GameBoosterButton {
    /**
     * Read by the base constructor before any field of this class is set, so it must return only a
     * constant.
     */
    @Override
    public int viewId() { return AppResources.layout.game_booster_button_validate_small; }

    //region constructors
    public GameBoosterButtonValidateSmall(Context context) {
        this(context, null);
    }

    public GameBoosterButtonValidateSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //endregion constructors
}
