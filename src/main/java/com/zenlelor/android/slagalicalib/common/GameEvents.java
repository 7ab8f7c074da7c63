/*
 * Game status codes 1 to 4 and a callback run when a game ends.
 */
package com.zenlelor.android.slagalicalib.common;

public interface GameEvents {
	public static final int GAME_STATUS_IN = 1;
	public static final int GAME_STATUS_END = 2;
	public static final int GAME_STATUS_INPUT = 3;
	public static final int GAME_STATUS_RANDOM_INPUT = 4;	

	public void onGameEndEvent();

}
