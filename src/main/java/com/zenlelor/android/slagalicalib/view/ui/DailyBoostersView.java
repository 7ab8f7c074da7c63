/*
 * A deprecated counterpart of DailyBoosters2View for the older GameDialog content interface. It
 * stores the two counts and inflates the same daily boosters layout.
 */
package com.zenlelor.android.slagalicalib.view.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.dialog.GameDialog;
import com.zenlelor.android.slagalicalib.dialog.IGameDialogContent;

@Deprecated
public class DailyBoostersView extends RelativeLayout implements IGameDialogContent {
	
	private int timeCount;
	private int validationCount;

	/**
	 * Takes the counts in code only. It has no AttributeSet constructor, so it can't be inflated
	 * from XML.
	 */
	public DailyBoostersView(Context context, int timeCount, int validationCount) {
		super(context);
		
		this.timeCount = timeCount;
		this.validationCount = validationCount;
		
		init();
	}
	
	private void init() {
		((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(AppResources.layout.layout_daily_boosters2, this, true);
		
	}

	@Override
	public void setCallback(GameDialog.IGameDialogConfirm confirm) {
	}

}
