/*
 * Numbers game panel that inflates gview_mb into this LinearLayout, collects nine number views and
 * six operation views into arrays, and turns clicks on them into IMbViewListener callbacks.
 * onClick maps the clicked view's id to an index from 0 to 5 and calls onNumberClick or
 * onOperationClick. The confirm and delete controls call onConfirmButtonClick and onDelClick.
 * Clicks are dropped until setListener supplies a listener. clearScreen restores the starting
 * look: number views empty, enabled and in COLOR_ENABLE, and operations hidden.
 */
package com.zenlelor.android.slagalicalib.controller.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.talsarix.talsaRixLib.ui.ASTextView;
import com.zenlelor.android.slagalicalib.AppResources;

@Keep
public class MbView extends LinearLayout implements View.OnClickListener {
    public static final int txtInputTextColor = Color.WHITE;
    /**
     * Field initializers run after super(context, attrs) returns and before the constructor body,
     * so getResources can already be used here.
     */
    public final int COLOR_ENABLE=getResources().getColor(AppResources.color.n_sl_btn_normal);
    public final int COLOR_DISABLE=getResources().getColor(AppResources.color.n_sl_btn_disable);

    // six number buttons followed by three target digits
    private TextView[] txtN = new TextView[9];
    /**
     * Holds the operation views in the order o1 to o6; index i is the operation_indx that onClick
     * reports for that view.
     */
    private TextView[] txtO = new TextView[6];

    public Button btnPotvrdi;
    public ASTextView txtInput;
    public ASTextView txtSolution;
    public TextView lblInfo;
    public ImageView btnDel;
    public TextView lblPoints;

    /**
     * Stays null until setListener is called, and onClick returns at once while it is null.
     */
    private IMbViewListener listener = null;

    //region public methods
    public void clearScreen() {
        lblPoints.setVisibility(INVISIBLE);

        txtInput.setText("");
        txtInput.setVisibility(INVISIBLE);
        txtInput.setBackgroundResource(AppResources.drawable.nbg_rs_normal);

        txtSolution.setText("");
        txtSolution.setVisibility(INVISIBLE);
        btnPotvrdi.setVisibility(INVISIBLE);
        btnDel.setVisibility(INVISIBLE);
        lblInfo.setVisibility(INVISIBLE);

        // Covers all nine number views, including the three target digits, not just the six
        // clickable ones.
        for (int i = 0; i < txtN.length; i++)
        {
            txtN(i).setText("");
            txtN(i).setEnabled(true);
            txtN(i).setGravity(Gravity.CENTER);
            txtN(i).setTextColor(COLOR_ENABLE);
        }

        operationVisible(false);
    }
    //endregion public methods

    // -----------------------------------------------------------------------------------------------
    //region interface IMbViewListener
    public interface IMbViewListener {
        void onNumberClick(TextView sender, int indx);

        void onOperationClick(TextView sender, int indx);

        void onConfirmButtonClick();

        void onDelClick();
    }

    //endregion interface IMbViewListener

    // -----------------------------------------------------------------------------------------------
    //region constructors
    public MbView(Context context) {
        this(context, null);
    }
    //endregion constructors

    @Override
    public void onClick(View button) {
        if (listener == null)
            return;

        int number_indx = -1;
        int operation_indx = -1;

        int butId = button.getId();
        // This check is outside the else-if chain, but the confirm button's id matches none of the
        // later branches, so both indexes stay -1 and no second callback fires.
        if (butId == AppResources.id.btnPotvrdi) {
            listener.onConfirmButtonClick();
        }
        if (butId == AppResources.id.btnDel) {
            listener.onDelClick();
        } else if (butId == AppResources.id.b1) {
            number_indx = 0;
        } else if (butId == AppResources.id.b2) {
            number_indx = 1;
        } else if (butId == AppResources.id.b3) {
            number_indx = 2;
        } else if (butId == AppResources.id.b4) {
            number_indx = 3;
        } else if (butId == AppResources.id.b5) {
            number_indx = 4;
        } else if (butId == AppResources.id.b6) {
            number_indx = 5;
        } else if (butId == AppResources.id.o1) {
            operation_indx = 0;
        } else if (butId == AppResources.id.o2) {
            operation_indx = 1;
        } else if (butId == AppResources.id.o3) {
            operation_indx = 2;
        } else if (butId == AppResources.id.o4) {
            operation_indx = 3;
        } else if (butId == AppResources.id.o5) {
            operation_indx = 4;
        } else if (butId == AppResources.id.o6) {
            operation_indx = 5;
        }

        if (number_indx != -1) {
            // The cast holds because every id that sets an index belongs to a view stored in txtN
            // or txtO, and both are TextView arrays.
            listener.onNumberClick((TextView) button, number_indx);
        } else if (operation_indx != -1) {
            listener.onOperationClick((TextView) button, operation_indx);
        }
    }

    public void operationVisible(boolean v)
    {
        for (int i = 0; i < txtO.length; i++) {
            // INVISIBLE keeps the operations' layout space, so showing them again does not shift
            // the other views.
            txtO[i].setVisibility(v?VISIBLE:INVISIBLE);
        }
    }

    public void setListener(IMbViewListener value) {
        listener = value;
    }

    /**
     * Accepts 0 to 8, the same indexes clearScreen walks; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public TextView txtN(int indx) { return txtN[indx]; }

    public TextView txtO(int indx) { return txtO[indx]; }

    // =============================================================================================
    public MbView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vthis = inflater.inflate(AppResources.layout.gview_mb, this, true);

        txtN[0] =  findViewById(AppResources.id.b1);
        txtN[1] = findViewById(AppResources.id.b2);
        txtN[2] = findViewById(AppResources.id.b3);
        txtN[3] = findViewById(AppResources.id.b4);
        txtN[4] = findViewById(AppResources.id.b5);
        txtN[5] = findViewById(AppResources.id.b6);

        txtN[6] = findViewById(AppResources.id.t1);
        txtN[7] = findViewById(AppResources.id.t2);
        txtN[8] =  findViewById(AppResources.id.t3);

        txtO[0] = findViewById(AppResources.id.o1);
        txtO[1] = findViewById(AppResources.id.o2);
        txtO[2] = findViewById(AppResources.id.o3);
        txtO[3] = findViewById(AppResources.id.o4);
        txtO[4] = findViewById(AppResources.id.o5);
        txtO[5] = findViewById(AppResources.id.o6);

        txtInput = findViewById(AppResources.id.txtInput);
        txtSolution = findViewById(AppResources.id.txtSolution);

        // The loop runs over txtO.length, which is six, so only txtN[0] to txtN[5] get this click
        // handler and the target digit views at 6 to 8 get none here.
        for (int i = 0; i < txtO.length; i++) {
            txtN[i].setOnClickListener(this);
            txtO[i].setOnClickListener(this);
        }

        btnPotvrdi = (Button) findViewById(AppResources.id.btnPotvrdi);
        btnPotvrdi.setOnClickListener(this);

        btnDel = (ImageView) findViewById(AppResources.id.btnDel);
        btnDel.setOnClickListener(this);

        lblInfo = (TextView) vthis.findViewById(AppResources.id.lblInfo);

        lblPoints = (TextView) vthis.findViewById(AppResources.id.lblPoints);
    }
}
