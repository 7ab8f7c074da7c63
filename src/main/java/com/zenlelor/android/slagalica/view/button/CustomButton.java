/*
 * Gives a text view a status that picks its rounded background, built on CustomText's attribute
 * parsing and measuring. Only a change of status does anything: it plays the shared animation from
 * DeviceUtils if one is set, then swaps the drawable. A new button starts as None with no
 * background set here, so calling setStatus(None) first has no effect.
 */
package com.zenlelor.android.slagalica.view.button;

import android.content.Context;
import android.util.AttributeSet;

import com.zenlelor.android.slagalica.R;
import com.zenlelor.android.slagalica.common.DeviceUtils;

public class CustomButton extends CustomText {


	public enum sbStatus {
		None, Selected, OK, Error
	};

	protected sbStatus status = sbStatus.None;

	public CustomButton(Context context) {
		this(context, null);
	}

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Ignores the line count and uses 30% of the scaled height, e.g. scale 1 and ymax 100 give
	 * 30.5 px.
	 */
	@Override
	protected float computeTextSize(int ymax) {
		return (scale * ymax * 0.3f) + 0.5f;
	}

	public sbStatus getStatus() {
		return status;
	}

	public void setStatus(sbStatus status) {
		if (this.status != status) {
			this.status = status;

			int resource;

			switch (status) {
			case None:
				resource = R.drawable.rounded_blue;
				break;
			case OK:
				resource = R.drawable.rounded_green;
				break;
			case Selected:
				resource = R.drawable.rounded_light;
				break;
			case Error:
				resource = R.drawable.rounded_red;
				break;
			default:
				resource = R.drawable.rounded_blue;
				break;
			}
			
			// The animation is optional and shared by every button, so a null one just skips the
			// effect.
			if(DeviceUtils.animation != null){
                startAnimation(DeviceUtils.animation);
            }


			CustomButton.this.setBackgroundResource(resource);
		}
	}

}
