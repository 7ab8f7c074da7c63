/*
 * Callback reporting success or failure, as after an image download.
 */
package com.zenlelor.android.slagalicalib.common;

public interface OnEventStatus {
	void Notify(boolean status);	
}
