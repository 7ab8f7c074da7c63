/*
 * Callback with no arguments, invoked through Notify().
 */
package com.zenlelor.android.slagalicalib.common;

public interface IREvent {
	void Notify();
}
