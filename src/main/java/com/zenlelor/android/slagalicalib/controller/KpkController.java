/*
 * Step-by-step game controller with a 40-second countdown and only the shared time booster. It
 * loads its Korak model locally, except in multiplayer, where the model stays null. The timer is
 * started at the end of newGame, and timer expiry, saving and restoring do nothing.
 */
package com.zenlelor.android.slagalicalib.controller;

import android.content.Context;
import android.os.Bundle;

import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.common.game.GameFlow;
import com.zenlelor.android.slagalicalib.common.game.GameType;
import com.zenlelor.android.slagalicalib.common.game.GameUsage;
import com.zenlelor.android.slagalicalib.controller.view.GameBoosterButton;
import com.zenlelor.android.slagalicalib.controller.view.GameViewKpk;
import com.zenlelor.android.slagalicalib.model.Korak;

public class KpkController extends GameController<GameViewKpk> {
  /** Game data model */
  private Korak model;
  private GameUsage gameUsage;

  public KpkController(Context context) {
    super(context);
  }

  @Override
  public long gameInterval() {
    return 40;
  }

  @Override
  public Game game() {
    return Game.KorakPoKorak;
  }

  @Override
  public GameUsage getGameUsage() {
    return gameUsage;
  }

  @Override
  public void newGame(GameType gt) {
    super.newGame(gt);
    gameUsage = GameFlow.current().kpk();
    if( GameFlow.current().gameType().isMultiplayer() )
      model = null;
    else
      model = Korak.load();
    // Runs after super.newGame has reset the countdown to 40, so the timer registers unless the
    // game type is training.
    startTimer();
  }

  @Override
  public void onTimerFinish() {

  }

  @Override
  public GameBoosterButton timeBooster() {
    // gameActivity is not null-checked and must be set before newGame, which calls this method.
    return gameActivity.headerBoosterTime();
  }

  @Override
  public void restoreState(Bundle inState) {

  }

  @Override
  public Bundle saveState(Bundle outState) {
    return null;
  }
}
