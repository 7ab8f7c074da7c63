/*
 * Callback receiving a string result, such as RTask's response body.
 */
package com.zenlelor.android.slagalicalib.common;

public interface OnResultEvent {
	void Notify(String result);
}
