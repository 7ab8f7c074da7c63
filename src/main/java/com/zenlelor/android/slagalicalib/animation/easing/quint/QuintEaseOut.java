/*
 * Quintic ease-out curve: with t = time/duration - 1, the value is change*(t^5 + 1) + start, so
 * time 0 gives start, time = duration gives start + change, and the motion slows toward the end.
 */
package com.zenlelor.android.slagalicalib.animation.easing.quint;

import com.zenlelor.android.slagalicalib.animation.easing.BaseEasingMethod;

/**
 * Quintic ease-out easing method.
 */
public class QuintEaseOut extends BaseEasingMethod {
		
	public QuintEaseOut(float duration) {
		super(duration);
	}
	

	@Override
	public Float calculate(float time, float start, float change, float duration) {
		return change*((time = time / duration - 1) * time * time * time * time + 1) + start;
	}

}
