/*
 * A CustomText whose background follows a four-state status: a status change optionally plays a
 * shared fade animation, then sets the drawable that getBgRes picks. Subclasses change only the
 * mapping from status to drawable.
 */
package com.zenlelor.android.slagalicalib.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.common.Settings;

public class CustomButton extends CustomText {

	/**
	 * Starts at None, but the constructor never applies getBgRes, so the layout's own background
	 * shows until the first status change.
	 */
	protected sbStatus status = sbStatus.None;
	
	public static enum sbStatus {
		None, Selected, OK, Error
	}

	public CustomButton(Context context) {
		this(context, null);
	}

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public float getTextHight(int height) {
		// Ignores lines and maxTextSize from CustomText: height 100 with scaleText 1 gives 100 ×
		// 0.3 + 0.5 = 30.5 px.
		return scaleText * height * 0.3f + 0.5f;
	}

	public sbStatus status() {
		return status;
	}

	public void status(sbStatus status) {
		status(status, true);
	}

	public void status(sbStatus status, boolean animation) {
		// Setting the current status again returns here, so it neither animates nor resets the
		// background.
		if (this.status == status) {
			return;
		}

		new StringBuilder("os: ").append(this.status.name()).append(", ns: ").append(status);
		this.status = status;

		if (animation) {
			Animation fadeIdAnimation = Settings.fadeIdAnimation;
			if (fadeIdAnimation != null) {
				startAnimation(fadeIdAnimation);
			}
		}

		setBackgroundResource(getBgRes());
	}

	public int getBgRes(){
		if (status == sbStatus.Selected) {
			return AppResources.drawable.rounded_light_fselector;
		}
		if (status == sbStatus.OK) {
			return AppResources.drawable.rounded_green_fselector;
		}
		if (status == sbStatus.Error) {
			return AppResources.drawable.rounded_red_fselector;
		}
		return AppResources.drawable.rounded_blue_fselector;
	}
}
