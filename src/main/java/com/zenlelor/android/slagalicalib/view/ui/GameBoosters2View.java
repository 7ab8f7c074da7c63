/*
 * Dialog content offering three booster actions. An enabled button closes the dialog through the
 * callback with its own result code and a null Intent. The constructor fills the time and validate
 * cost labels from the BoosterStore singleton. Its first flag enables the no-ads button and its
 * second enables both booster buttons.
 */
package com.zenlelor.android.slagalicalib.view.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsarix.talsaRixLib.ClickDispatcher;
import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterStore;
import com.zenlelor.android.slagalicalib.dialog.GameDialog2;
import com.zenlelor.android.slagalicalib.dialog.IGameDialog2Content;

public class GameBoosters2View extends RelativeLayout implements IGameDialog2Content {

    private static final String TAG = "GameBoosters2View";

    /**
     * Result codes passed to onClose: 102011 for no-ads, 102012 for time, 102013 for validate.
     */
    public static int GAME_BOOSTERS_NOADS        = 102011;
    public static int GAME_BOOSTERS_TIME         = 102011 + 1;
    public static int GAME_BOOSTERS_VALIDATE     = 102011 + 2;

    private GameDialog2.IGameDialog2Confirm callback;

    /**
     * Field initialisers run before the constructor body, so this listener exists when setupButton
     * attaches it.
     */
    private View.OnClickListener onClick = new ClickDispatcher(this, 3);

    /**
     * Static entry point that forwards a clicked view to the given instance's private handler.
     */
    public static void dispatchClick(GameBoosters2View view, View clickedBtn)
    {
        view.onBoosterClicked(clickedBtn);
    }

    /**
     * Picks the result code by button id; any other id does nothing. The callback must be set
     * before an enabled button is clicked.
     */
    private void onBoosterClicked(View clickedBtn)
    {
        if(clickedBtn.getId() == AppResources.id.btnNoAds) {
            callback.onClose(GAME_BOOSTERS_NOADS, null);
        } else if(clickedBtn.getId() == AppResources.id.btnBoosterTime) {
            callback.onClose(GAME_BOOSTERS_TIME, null);
        } else if(clickedBtn.getId() == AppResources.id.btnBoosterValidate) {
            callback.onClose(GAME_BOOSTERS_VALIDATE, null);
        }
    }

    /**
     * A disabled button gets no listener and shows the unavailable text; only an enabled one is
     * wired to onClick.
     */
    private void setupButton(Button btn, boolean enabled)
    {
        if(enabled) {
            btn.setOnClickListener(onClick);
            btn.setText("ODGLEDAJ");
            btn.setEnabled(true);
        } else {
            btn.setText("NEDOSTUPNO");
            btn.setEnabled(false);
        }
    }

    public GameBoosters2View(Context context, boolean a_NoAdsEnabled, boolean a_BoosterEnabled) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(AppResources.layout.layout_boosters2, this, true);

        TextView txtTimeCost = (TextView) findViewById(AppResources.id.lblBoosterTime);
        // The "" prefix turns the int into a String, so setText(CharSequence) is used rather than
        // the resource-id overload; a cost of 2 shows as "2x".
        txtTimeCost.setText("" + BoosterStore.instance().getTimeCostAP() + "x");

        TextView txtValidateCost = (TextView) findViewById(AppResources.id.lblBoosterValidate);
        txtValidateCost.setText("" + BoosterStore.instance().getValidateCostAP() + "x");

        // root is this view itself, because inflate with attachToRoot true returns the parent.
        setupButton((Button)root.findViewById(AppResources.id.btnNoAds), a_NoAdsEnabled);
        setupButton((Button)root.findViewById(AppResources.id.btnBoosterTime), a_BoosterEnabled);
        setupButton((Button)root.findViewById(AppResources.id.btnBoosterValidate), a_BoosterEnabled);
    }

    @Override
    public void setCallback(GameDialog2.IGameDialog2Confirm callback) {
        this.callback = callback;
    }
}
