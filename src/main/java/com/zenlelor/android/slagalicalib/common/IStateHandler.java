/*
 * Saves state into a Bundle and restores it from one.
 */
package com.zenlelor.android.slagalicalib.common;

import android.os.Bundle;

public interface IStateHandler {
	public Bundle saveState(Bundle bundle);
	public void restoreState(Bundle bundle);
}
