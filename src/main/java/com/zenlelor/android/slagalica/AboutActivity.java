/*
 * Supplies the library base class with this instance as its Activity.
 */
package com.zenlelor.android.slagalica;

import android.app.Activity;

import com.zenlelor.android.slagalicalib.AboutBaseActivity;

public class AboutActivity extends AboutBaseActivity {
	@Override
	public Activity getActivity() {
		return this;
	}
}
