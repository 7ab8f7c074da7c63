/*
 * Dialog content that shows two booster counts, for time and for validation, and closes through
 * the dialog callback when Collect is pressed. The counts are fixed at construction and written
 * once into their labels.
 */
package com.zenlelor.android.slagalicalib.view.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.dialog.GameDialog2;
import com.zenlelor.android.slagalicalib.dialog.IGameDialog2Content;

public class DailyBoosters2View extends RelativeLayout implements IGameDialog2Content {
	
	private int timeCount;
	private int validationCount;
    private GameDialog2.IGameDialog2Confirm callback;

	/**
	 * Built only in code with the two counts. It has no AttributeSet constructor, so it can't be
	 * inflated from XML.
	 */
	public DailyBoosters2View(Context context, int timeCount, int validationCount) {
		super(context);
		
		this.timeCount = timeCount;
		this.validationCount = validationCount;
		
		init();
	}
	
	/**
	 * Counts appear with an x suffix, so 3 shows as 3x. Collect closes with code 0, and
	 * setCallback must run before it is pressed.
	 */
	private void init() {
		((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(AppResources.layout.layout_daily_boosters2, this, true);
		
		((TextView)findViewById(AppResources.id.lblBoosterTime)).setText(timeCount + "x");
		((TextView)findViewById(AppResources.id.lblBoosterValidate)).setText(validationCount + "x");
		
		((Button)findViewById(AppResources.id.btnCollect)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				callback.onClose(0, null);
				
			}
		});
		
	}

	@Override
	public void setCallback(GameDialog2.IGameDialog2Confirm callback) {
		this.callback = callback;
	}

}
