/*
 * Building view type for the gold slot that adds nothing to BaseBuildingView. Its two-argument
 * constructor lets a layout inflate it from XML.
 */
package com.zenlelor.android.slagalica.multiplayer.ui;

import android.content.Context;
import android.util.AttributeSet;

import buildings.BaseBuildingView;

public class BaseBuildingGoldView extends BaseBuildingView {

    public BaseBuildingGoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
