/*
 * Builds a matching-pairs panel of eight rows, each with a left and a right button, plus a title
 * text and a points label, all inflated into this layout. Callers reach rows by index and the two
 * column child ids through colsId. clearScreen blanks every button and resets its status for a new
 * round.
 */
package com.zenlelor.android.slagalicalib.controller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.view.SpojnicePanelRow2;
import com.zenlelor.android.slagalicalib.view.button.CustomButton;

@Keep
public class SpojView extends LinearLayout {
    public TextView txtPitanje;

    /**
     * Row ids in display order; position i fills rows[i], so both arrays must keep the same
     * length.
     */
    private int[] rowsId = {
            AppResources.id.row1,
            AppResources.id.row2,
            AppResources.id.row3,
            AppResources.id.row4,
            AppResources.id.row5,
            AppResources.id.row6,
            AppResources.id.row7,
            AppResources.id.row8
    };
    /**
     * Child ids of the left and right column, returned by colsId for index 0 or 1.
     */
    private int[] colsId = {
            AppResources.id.symbol1,
            AppResources.id.symbol2
    };
    private SpojnicePanelRow2[] rows = new SpojnicePanelRow2[8];
    public TextView lblPoints;

    public SpojView(Context context) {
        this(context, null);
    }

    public SpojView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater inflater;
        inflater = (LayoutInflater) getContext().getSystemService(inflaterService);
        int resource = AppResources.layout.gview_spoj;
        View view = inflater.inflate(resource, SpojView.this, true);
        for (int i = 0; i < rowsId.length; i++) {
            rows[i] = (SpojnicePanelRow2) view.findViewById(rowsId[i]);
        }
        // Looked up on this view itself, which works because the layout was inflated into it.
        txtPitanje = (TextView) findViewById(AppResources.id.title);
        lblPoints = (TextView) findViewById(AppResources.id.lblPoints);
    }

    public void clearScreen() {
        lblPoints.setVisibility(View.INVISIBLE);
        for (int index = 0; index < rowsId.length; index++) {
            SpojnicePanelRow2 row = rows[index];
            row.left().setText("");
            row.right().setText("");
            row.left().status(CustomButton.sbStatus.None, false);
            row.right().status(CustomButton.sbStatus.None, false);
        }
    }

    public SpojnicePanelRow2 rows(int index) {
        return rows[index];
    }

    public int colsId(int index) {
        return colsId[index];
    }

}
