/*
 * Booster control that inflates the layout chosen by viewId into this RelativeLayout and keeps the
 * txtCost label in step with the stored cost. Subclasses change only the layout, by overriding
 * viewId. Each such layout needs the imgBooster and txtCost ids; otherwise the lookups return null
 * and cost(int) fails.
 */
package com.zenlelor.android.slagalicalib.controller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlelor.android.slagalicalib.AppResources;

public class GameBoosterButton extends RelativeLayout {
    //region private vars
    private int cost;
    private ImageView imgBooster;
    private TextView txtCost;
    //endregion private vars

    //region public operations
    public void cost(int value) {
        cost = value;
        txtCost.setText(String.valueOf(cost));
    }
    //endregion public operations

    //region setters - getters
    public ImageView imgBooster() { return imgBooster; }
    public int cost() { return cost; }
    //endregion setters - getters

    public int viewId() { return AppResources.layout.game_booster_button; }

    //region constructors
    public GameBoosterButton(Context context) {
        this(context, null);
    }

    public GameBoosterButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // viewId is dispatched to the subclass override while only this base constructor has run,
        // so overrides must not read instance fields.
        View vthis = inflater.inflate(viewId(), this, true);

        imgBooster = vthis.findViewById(AppResources.id.imgBooster);
        txtCost = vthis.findViewById(AppResources.id.txtCost);
    }
    //endregion constructors
}
