/*
 * Compound view that inflates its upgrade-complete layout into itself when built from XML, with no
 * behaviour of its own.
 */
package com.zenlelor.android.slagalica.multiplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zenlelor.android.slagalica.R;

public class UpgradeCompleteView extends RelativeLayout {

    public UpgradeCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated layout's children children of this view.
        inflater.inflate(R.layout.z_upgradecomplete, this, true);
    }
}
