/*
 * Inflates the associations board layout into this LinearLayout and wraps it as five
 * AsocijacijePanelRow objects, a solution button and a points label. The constructor must run
 * first, because clearScreen and setListener use the rows, resenje and lblPoints that it fills.
 * clearScreen puts every symbol and the solution back to the None status, gives each symbol its
 * placeholder label and sets the solution text to "???". setListener gives one click listener to
 * the solution button and to every row.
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
import com.zenlelor.android.slagalicalib.view.AsocijacijePanelRow;
import com.zenlelor.android.slagalicalib.view.button.CustomButton;

@Keep
public class AsoView extends LinearLayout {
    /**
     * Holds exactly five rows. The constructor fills indexes 0 to 4, and clearScreen labels index
     * 4 as the unnumbered last row.
     */
    public AsocijacijePanelRow[] rows = new AsocijacijePanelRow[5];
    public  CustomButton resenje;
    public TextView lblPoints;


// =============================================================================================
    public void clearScreen() {
        lblPoints.setVisibility(INVISIBLE);

        resenje.status(CustomButton.sbStatus.None);
        resenje.setText("???");

        for(int i=0;i<rows.length;i++) {
            AsocijacijePanelRow row = rows[i];

            // Assumes every row has at least four symbols, with indexes 0 to 3 giving the letters
            // A to D.
            for (int j=0;j<4;j++)
            {
                row.symbols[j].status(CustomButton.sbStatus.None);
                // column letter A..D, followed by the row number except for the last row
                row.symbols[j].setText(String.valueOf((char)(j+65))+(i==4?"":String.valueOf(i+1)));
            }
        }
    }
// -----------------------------------------------------------------------------------------------
    public void setListener(View.OnClickListener lst) {
        resenje.setOnClickListener(lst);
        for(int i = 0;i < rows.length;i++) {
            rows[i].setListeners(lst);
        }

    }
// -----------------------------------------------------------------------------------------------
    public AsoView(Context context) {
        this(context, null);
    }
// =============================================================================================
    public AsoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vthis = inflater.inflate( AppResources.layout.gview_aso, this, true);

        // Rows get one-based numbers, so rows[0] is built with 1 and rows[4] with 5.
        for(int i=0;i<5;i++)
            rows[i] = new AsocijacijePanelRow(vthis, i+1);

        resenje = vthis.findViewById(AppResources.id.symbol6);

        lblPoints = (TextView) vthis.findViewById(AppResources.id.lblPoints);
    }

}
