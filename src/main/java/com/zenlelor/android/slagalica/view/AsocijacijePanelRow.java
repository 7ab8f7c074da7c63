/*
 * Inflates one row of four buttons for the association board and lets the panel attach a single
 * click listener to all of them.
 */
package com.zenlelor.android.slagalica.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenlelor.android.slagalica.R;
import com.zenlelor.android.slagalica.view.button.CustomButton;

public class AsocijacijePanelRow extends LinearLayout {

    /**
     * Read directly by AsocijacijePanel, which labels and reveals cells by column index 0 to 3.
     */
    protected CustomButton[] symbols;

    public AsocijacijePanelRow(Context context) {
        this(context, null);
    }

    public AsocijacijePanelRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        symbols = new CustomButton[4];

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.asocijacije_panel_row, this, true);


        symbols[0] = (CustomButton) layout.findViewById(R.id.symbol1);
        symbols[1] = (CustomButton) layout.findViewById(R.id.symbol2);
        symbols[2] = (CustomButton) layout.findViewById(R.id.symbol3);
        symbols[3] = (CustomButton) layout.findViewById(R.id.symbol4);
    }

    public void setListeners(View.OnClickListener listener) {
        for (int i = 0; i < symbols.length; i++)
            symbols[i].setOnClickListener(listener);
    }

    /**
     * Left empty with no call to super, so selecting the row changes neither the row nor its
     * buttons.
     */
    @Override
    public void setSelected(boolean selected) {
    }
}
