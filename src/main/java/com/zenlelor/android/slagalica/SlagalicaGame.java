/*
 * Concrete app subclass of the library base class.
 */
package com.zenlelor.android.slagalica;

import android.app.Activity;

import com.zenlelor.android.slagalicalib.BaseSlagalicaGame;

public class SlagalicaGame extends BaseSlagalicaGame {
	@Override
	public Activity getActivity() {
		// The base class receives this instance as its Activity.
		return this;
	}
}
