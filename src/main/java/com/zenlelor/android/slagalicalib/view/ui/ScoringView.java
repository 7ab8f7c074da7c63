package com.zenlelor.android.slagalicalib.view.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.dialog.GameDialog2;
import com.zenlelor.android.slagalicalib.dialog.IGameDialog2Content;

/**
 * Scoring rules shown in a dialog; it is closed by the dialog's own close button.
 */
public class ScoringView extends FrameLayout implements IGameDialog2Content {
    public ScoringView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(AppResources.layout.layout_scoring, this, true);
    }

    @Override
    public void setCallback(GameDialog2.IGameDialog2Confirm callback) {
    }
}
