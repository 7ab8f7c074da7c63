/*
 * Callbacks a game screen implements: timer start, tick and end, the steps around a game's end and
 * its score animation, and access to the header booster buttons.
 */
package com.zenlelor.android.slagalicalib.common;

import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.controller.view.GameBoosterButton;

public interface IGameActivity {
	void onGameTimerValue(int value);
	void onGameTimerInit(int value);
	void onGameTimerEnd();		
	public void afterEndGame(Game game);
	public void beforeEndGame(Game game);
	public void scoreAnimatedFinished(Game game);
	GameBoosterButton headerBoosterSolution();
	GameBoosterButton headerBoosterTime();
	void hideBoosters();
}
