package com.zenlelor.android.slagalicalib.common;

public class UiButtonUpdate implements Runnable {
	public int val = 0;

	@Override
	public void run() {
	}
}
