/*
 * No-argument callback; FcbDialog calls it after an action button.
 */
package com.zenlelor.android.slagalicalib.common;

public interface OnEvent {
	void Notify();
}
