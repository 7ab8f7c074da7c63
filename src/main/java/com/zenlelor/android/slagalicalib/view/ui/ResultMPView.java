/*
 * Builds result dialog content by inflating a layout into itself and exposing a setter for its
 * result label. Two ray images spin in opposite directions and a cup image pulses, all grouped in
 * one animator set. The window attachment callbacks start and cancel that set as a whole.
 */
package com.zenlelor.android.slagalicalib.view.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.dialog.GameDialog2;
import com.zenlelor.android.slagalicalib.dialog.IGameDialog2Content;

/**
 * Dialog content whose ray and cup animations start in the constructor and repeat while the view is
 * attached. They are cancelled when the view is detached and started again when it is reattached.
 */
public class ResultMPView extends RelativeLayout implements IGameDialog2Content {

	private TextView lblResult;
	private AnimatorSet animatorSet;
	
	public ResultMPView(Context context) {
		this(context, null);
	}
	
	/**
	 * Works at any time after construction, because the constructor finds the label right after
	 * inflating.
	 */
	public void setResult(String result) {
		lblResult.setText(result);
	}
	
	public ResultMPView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching the inflated views to this layout lets the findViewById calls below resolve
		// against them.
		li.inflate(AppResources.layout.layout_result_mp, this, true);
		
		lblResult = (TextView) findViewById(AppResources.id.lblResult);

		// Create animator for the first rays
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(findViewById(AppResources.id.imgZrak1), "rotation", 0f, 360f);
		// One full turn every 3 seconds; linear interpolation keeps the speed even, so the loop
		// seam doesn't show.
		objectAnimator.setDuration(3000);
		objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
		objectAnimator.setInterpolator(new LinearInterpolator());

		// Create animator for the second rays
		ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(findViewById(AppResources.id.imgZrak2), "rotation", 0f, -360f);
		// Turns the other way with a slower 4-second period, so the two ray images drift against
		// each other.
		objectAnimator1.setDuration(4000);
		objectAnimator1.setRepeatCount(ValueAnimator.INFINITE);
		objectAnimator1.setInterpolator(new LinearInterpolator());

		// Each 600 ms cycle narrows the width to 95% and stretches the height to 110%, then
		// returns to full size.
		PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.95f, 1.0f);
		PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.1f, 1.0f);
		ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(findViewById(AppResources.id.imgPehar), holder1, holder2);
		objectAnimator2.setDuration(600);
		objectAnimator2.setRepeatCount(ValueAnimator.INFINITE);
		objectAnimator2.setRepeatMode(ValueAnimator.RESTART);

		// Grouping lets a single start or cancel act on all three infinite animators.
		animatorSet = new AnimatorSet();
		animatorSet.playTogether(objectAnimator, objectAnimator1, objectAnimator2);
		animatorSet.start();
	}

	/**
	 * This content has no confirm action, so the dialog's callback is ignored.
	 */
	@Override
	public void setCallback(GameDialog2.IGameDialog2Confirm callback) {
		// NOP
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The first attach finds the set already running from the constructor, so it is only
		// restarted after a detach cancelled it.
		if (!animatorSet.isStarted()) {
			animatorSet.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Infinite animators never end on their own, so they would keep running after the view
		// leaves the window.
		animatorSet.cancel();
		super.onDetachedFromWindow();
	}

}
