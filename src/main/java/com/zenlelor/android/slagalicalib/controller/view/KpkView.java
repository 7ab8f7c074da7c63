/*
 * Inflates the gview_kpk layout into this LinearLayout, looks up eight CustomText rows by their
 * ids and blanks each row's text so the view starts empty.
 */
package com.zenlelor.android.slagalicalib.controller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.view.button.CustomText;

@Keep
public class KpkView extends LinearLayout {
    /**
     * The order here sets the row index: rows[i] holds the view whose id is at rowsId[i]. Both
     * arrays must keep the same length of eight.
     */
    private int[] rowsId = new int[] {
            AppResources.id.row1
            , AppResources.id.row2
            , AppResources.id.row3
            , AppResources.id.row4
            , AppResources.id.row5
            , AppResources.id.row6
            , AppResources.id.row7
            , AppResources.id.row8
    };

    private CustomText[] rows = new CustomText[8];

    // =============================================================================================
    public KpkView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vthis =  inflater.inflate(AppResources.layout.gview_kpk, this, true);

        for(int i = 0;i < rowsId.length;i++) {
            rows[i] = vthis.findViewById(rowsId[i]);
            // Throws a NullPointerException if the layout lacks one of the ids, because
            // findViewById then returns null.
            rows[i].setText("");
        }
   }
// -----------------------------------------------------------------------------------------------
    public KpkView(Context context) {
        this(context, null);
    }
}
