/*
 * A Runnable that carries a public int and a word; its own run does nothing.
 */
package com.zenlelor.android.slagalicalib.common;

public class UiButtonUpdate implements Runnable {
	public int val = 0;
	public String word = null;

	@Override
	public void run() {
	}
}
