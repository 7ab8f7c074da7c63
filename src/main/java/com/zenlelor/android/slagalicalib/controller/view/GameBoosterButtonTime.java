/*
 * Booster button that differs from GameBoosterButton only in its time layout. Both constructors go
 * through the base constructor, which inflates it.
 */
package com.zenlelor.android.slagalicalib.controller.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenlelor.android.slagalicalib.AppResources;

public class GameBoosterButtonTime extends GameBoosterButton {
    /**
     * Read by the base constructor before any field of this class is set.
     */
    @Override
    public int viewId() { return AppResources.layout.game_booster_button_time; }

    //region constructors
    public GameBoosterButtonTime(Context context) {
        this(context, null);
    }

    public GameBoosterButtonTime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //endregion constructors
}
