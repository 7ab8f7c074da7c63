/*
 * Building view type for the food slot that adds nothing to BaseBuildingView. Its two-argument
 * constructor lets a layout inflate it from XML.
 */
package com.zenlelor.android.slagalica.multiplayer.ui;

import android.content.Context;
import android.util.AttributeSet;

import buildings.BaseBuildingView;

public class BaseBuildingFoodView extends BaseBuildingView {

    public BaseBuildingFoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
