/*
 * Receives Bluetooth game communication status changes with a parameter, and exposes its Activity.
 */
package com.zenlelor.android.slagalicalib.common;

import android.app.Activity;

import com.zenlelor.android.slagalicalib.remote.BluetoothGame;

public interface OnBluetoothEvent {
	public void onBluetoothEvent(BluetoothGame.CommunicationStatus status, Object param);
	
	public Activity activity();
}
