/*
 * Quiz panel that inflates gview_kzz into this LinearLayout and exposes a question text, a step
 * progress indicator, a points label and five answer buttons. Callers work by index: the setButton
 * methods set the status of buttons[index], and setListener sends taps from all five buttons to
 * one listener. clearScreen resets the panel between questions by hiding the points,
 * reinitializing the indicator, putting every button back to None and re-enabling the layout.
 */
package com.zenlelor.android.slagalicalib.controller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.talsarix.talsaRixLib.ui.ASTextView;
import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.view.button.CustomButton;
import com.zenlelor.android.slagalicalib.view.ui.StepProgress.StepProgressIndicator;

@Keep
public class KzzView extends LinearLayout {
    /**
     * Filled in the constructor in buttonId order, so buttons[4] is the symbol4a view.
     */
    public  CustomButton[] buttons = new CustomButton[5];
    public TextView lblPoints;

    public final int[] buttonId =
                    new int[] { AppResources.id.symbol1
                                , AppResources.id.symbol2
                                , AppResources.id.symbol3
                                , AppResources.id.symbol4
                                , AppResources.id.symbol4a
                                };
    public ASTextView question;
    public StepProgressIndicator qIndicator;

// =============================================================================================
    public void clearButtons() {
        // The bound of 5 matches the length of buttons, so a change to the button count must be
        // made here too.
        for (int i = 0; i < 5; i++) {
            setButtonNone(i);
        }
    }
// -----------------------------------------------------------------------------------------------
    public void clearScreen() {
        lblPoints.setVisibility(INVISIBLE);
        qIndicator.reInit();
        clearButtons();
        // Enables only this layout itself, because setEnabled on a ViewGroup does not pass down to
        // the child buttons.
        setEnabled(true);
    }

// -----------------------------------------------------------------------------------------------
    public void setButtonError(int index) {
        buttons[index].status(CustomButton.sbStatus.Error);
    }
// -----------------------------------------------------------------------------------------------
    public void setButtonNone(int index) {
        buttons[index].status(CustomButton.sbStatus.None);
    }
// -----------------------------------------------------------------------------------------------
    public void setButtonOK(int index) {
        buttons[index].status(CustomButton.sbStatus.OK);
    }
// -----------------------------------------------------------------------------------------------
    public void setButtonSelected(int index) {
        buttons[index].status(CustomButton.sbStatus.Selected);
    }
// -----------------------------------------------------------------------------------------------
    public void setButtonStatus(int index, CustomButton.sbStatus status) { buttons[index].status(status); }
// -----------------------------------------------------------------------------------------------
    public void setListener(View.OnClickListener lst) {
        for(int i=0;i<buttons.length;i++)
            buttons[i].setOnClickListener(lst);
    }
// -----------------------------------------------------------------------------------------------
    public KzzView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vthis = inflater.inflate( AppResources.layout.gview_kzz, this, true);

        // The cast assumes the title view in gview_kzz is an ASTextView; any other type throws
        // ClassCastException.
        question = (ASTextView)vthis.findViewById(AppResources.id.title);

        for(int i=0;i<buttons.length;i++)
            buttons[i] = vthis.findViewById(buttonId[i]);

        // Searching this rather than vthis finds the same view, because inflate with attachToRoot
        // true returns this layout as the root.
        qIndicator = findViewById(AppResources.id.qIndicator);

        lblPoints = (TextView) vthis.findViewById(AppResources.id.lblPoints);
    }
// -----------------------------------------------------------------------------------------------
    public KzzView(Context context) {
        this(context, null);
    }
}
