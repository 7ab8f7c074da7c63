/*
 * Concrete app subclass of the library base class.
 */
package com.zenlelor.android.slagalica;

import android.app.Activity;

import com.zenlelor.android.slagalicalib.BaseMastermindGame;

public class MastermindGame extends BaseMastermindGame {
	@Override
	public Activity getActivity() {
		// The base class receives this instance as its Activity.
		return this;
	}
}
