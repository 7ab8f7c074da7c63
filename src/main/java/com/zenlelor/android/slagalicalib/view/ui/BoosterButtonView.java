/*
 * A compound view that inflates the booster button layout and runs two independent animations on
 * it: a repeating shine on one child and an Animator, built by the library's AnimationUtils, on
 * the booster image. Visibility changes start or stop both animations. Attach and detach affect
 * only the shine. The shine loop stays alive only while mShineAnim is the instance that scheduled
 * the replay, so clearing that field ends it.
 */
package com.zenlelor.android.slagalicalib.view.ui;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.zenlelor.android.slagalicalib.AppResources;

public class BoosterButtonView extends RelativeLayout {

	private View viewShine;
	private View imgBuster;
	/**
	 * Non-null while the booster animator runs. startAnimation and stopAnimation both check it to
	 * avoid double starts and double cancels.
	 */
	private Animator mAnimator = null;
	/**
	 * The one shine instance that may still replay. Setting it to null breaks the loop at the next
	 * scheduled restart.
	 */
	private Animation mShineAnim = null;

	public BoosterButtonView(Context context) {
		this(context, null);
	}

	public BoosterButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);

		((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(AppResources.layout.layout_booster_button, this, true);
		imgBuster = findViewById(AppResources.id.imgBuster);
		viewShine = findViewById(AppResources.id.viewShine);

		startAnimations();
	}

	private void startAnimations(){
		startShine();
		startAnimation();
	}
	
	private void startShine() {
		// A hidden view starts no shine. setVisibility(VISIBLE) calls back in here later.
		if(getVisibility() != View.VISIBLE){
			return;
		}
		
		final Animation anim = AnimationUtils.loadAnimation(getContext(), AppResources.anim.shine_move);
		mShineAnim = anim;
		viewShine.startAnimation(anim);
		
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The same Animation instance replays 2000 ms after each end while it is still the
				// current shine, so the shine loops with a 2 s pause. stopAnimation does not touch this loop.
				viewShine.postOnAnimationDelayed(new Runnable() {
					
					@Override
					public void run() {
						if(mShineAnim == anim){
							viewShine.startAnimation(anim);
						}
						
					}
				}, 2000);
			}
		});
	}

	@Override
	public void setVisibility(int visibility) {
		// Repeating the current visibility returns early, so the animations are not restarted or
		// stopped again.
		if(getVisibility() == visibility){
			return;
		}

		super.setVisibility(visibility);

		if(visibility == VISIBLE){
			startAnimations();
		}else{
			stopAnimation();
			stopShine();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts the shine only after a detach has cleared it. On the first attach, the
		// constructor's shine is still set.
		if(mShineAnim == null){
			startShine();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		stopShine();
		super.onDetachedFromWindow();
	}

	private void stopShine() {
		mShineAnim = null;
		viewShine.clearAnimation();
	}
	
	public void startAnimation(){
		if(mAnimator != null){
			return;
		}
		
		mAnimator = com.zenlelor.android.slagalicalib.animation.AnimationUtils.getBoosterAnimator(imgBuster);
		mAnimator.start();
	}

	public void stopAnimation() {
		if(mAnimator == null){
			return;
		}
		
		mAnimator.cancel();
		mAnimator.removeAllListeners();
		// Cleared so that a later startAnimation builds a fresh animator instead of returning
		// early.
		mAnimator = null;
	}

}
