package com.zenlelor.android.slagalica;

import android.app.Activity;

import com.zenlelor.android.slagalicalib.BaseAboutActivity;

/**
 * Hands this object to the base class as its Activity; adds no behaviour.
 */
public class AboutActivity extends BaseAboutActivity {
	@Override
	public Activity getActivity() {
		return this;
	}
}
