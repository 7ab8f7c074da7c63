/*
 * Image view whose picture follows a building state. It reads a default and an alternate drawable
 * id from its XML attributes once, and setState swaps between them.
 */
package com.zenlelor.android.slagalica.multiplayer.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import core.Styleables;

import buildings.BuildingState;

public class ProductionBuildingView extends ImageView {

    public final int defaultImageRes;
    public final int alternateImageRes;

    public ProductionBuildingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Indices follow the Styleables.ProductionBuildingView array, and a missing attribute
        // leaves the id at 0.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, Styleables.ProductionBuildingView, 0, 0);
        try {
            this.defaultImageRes = ta.getResourceId(0, 0);
            this.alternateImageRes = ta.getResourceId(2, 0);
            ta.getInt(1, 0);
        } finally {
            // Recycling in finally returns the typed array even when a read throws.
            ta.recycle();
        }
    }

    public void setState(BuildingState newState) {
        // only the third state shows the alternate image
        int resource = newState.ordinal() != 2 ? defaultImageRes : alternateImageRes;
        // An id of 0, from a missing attribute, makes getDrawable throw
        // Resources.NotFoundException.
        Drawable d = getResources().getDrawable(resource);
        setImageDrawable(d);
    }
}
