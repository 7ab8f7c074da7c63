/*
 * Deprecated booster panel that inflates the booster layout and attaches one shared listener to
 * the no-ads, time and validate buttons. The static dispatchClick hands a clicked view to
 * onBoosterClicked, which tells the three buttons apart by id.
 */
package com.zenlelor.android.slagalicalib.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenlelor.android.slagalicalib.AppResources;

@Deprecated
public class GameBoostersView extends RelativeLayout {

    /**
     * Field initialisers run before the constructor body, so this listener exists when the buttons
     * are wired.
     */
    private View.OnClickListener onClick = new GameBoostersClickListener();

    public GameBoostersView(Context context) {
        this(context, null);
    }

    public static void dispatchClick(View btn)
    {
        onBoosterClicked(btn);
    }

    private static void onBoosterClicked(View btn)
    {
        if(btn.getId() == AppResources.id.btnNoAds) {

        } else if(btn.getId() == AppResources.id.btnBoosterTime) {

        } else if(btn.getId() == AppResources.id.btnBoosterValidate) {

        }
    }

    public interface IGameBoostersView {

    }

    /**
     * All three buttons share the single onClick instance.
     */
    public GameBoostersView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(AppResources.layout.layout_boosters, this, true);

        findViewById(AppResources.id.btnNoAds).setOnClickListener(onClick);
        findViewById(AppResources.id.btnBoosterTime).setOnClickListener(onClick);
        findViewById(AppResources.id.btnBoosterValidate).setOnClickListener(onClick);
    }

}
