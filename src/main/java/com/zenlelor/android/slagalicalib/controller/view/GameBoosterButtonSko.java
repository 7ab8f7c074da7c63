/*
 * Booster button that differs from GameBoosterButton only in the layout it inflates. Both
 * constructors go through the base constructor, which does the inflation.
 */
package com.zenlelor.android.slagalicalib.controller.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenlelor.android.slagalicalib.AppResources;

public class GameBoosterButtonSko extends GameBoosterButton {
    /**
     * Read by the base constructor before any field of this class is set.
     */
    @Override
    public int viewId() { return AppResources.layout.game_booster_button_sko; }

    //region constructors
    public GameBoosterButtonSko(Context context) {
        this(context, null);
    }

    public GameBoosterButtonSko(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //endregion constructors
}
