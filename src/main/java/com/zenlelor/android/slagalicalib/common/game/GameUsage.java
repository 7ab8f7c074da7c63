/*
 * Per-game record within one match: open, start and finish times, score, time-up flag, boosters
 * and the flow's shared UUID. create picks the subclass for each game, and the played state
 * follows from either a set score or a recorded finish time.
 */
package com.zenlelor.android.slagalicalib.common.game;

import java.util.UUID;

public class GameUsage {

  public static final int VERSION = 1;
  protected Game game;
  protected UUID parentId;

  protected long timeOpen = 0;
  protected long timeStart = 0;
  protected long timeFinish = 0;
  protected boolean isTimeUp = false;
  protected int gameScore;
  protected GameBoosters boosters = new GameBoosters();
  protected boolean isFinished = false;

  public GameUsage(Game game, UUID parentId) {
    this.game = game;
    this.parentId = parentId;
  }

  /**
   * Dodavanje has no case, so it falls through to the exception.
   */
  public static GameUsage create(Game game, UUID parentId) {
    switch (game) {
      case Slagalica:
        return new GameUsageSL(Game.Slagalica, parentId);
      case Asocijacije:
        return new GameUsageASO(Game.Asocijacije, parentId);
      case KoZnaZna:
        return new GameUsageKZZ(Game.KoZnaZna, parentId);
      case Numbermind:
        return new GameUsageWithActions<MBActionType>(Game.Numbermind, parentId);
      case KorakPoKorak:
        return new GameUsageWithActions<KPKActionType>(Game.KorakPoKorak, parentId);
      case Mastermind:
        return new GameUsageWithActions<SKOActionType>(Game.Mastermind, parentId);
      case Spojnice:
        return new GameUsageSPOJ(Game.Spojnice, parentId);
    }
    throw new IllegalArgumentException("Unknown game");
  }

  public GameBoosters boosters() {
    return boosters;
  }

  /**
   * Version 1
   */
  public String btSocreV1() {
    // Gives e.g. "1:40" for a played Slagalica and "1:x" when unplayed; GameFlow joins these with
    // semicolons.
    return game().id + ":" + ((!isPlayed()) ? "x" : gameScore);
  }

  public boolean finished() {
    return isFinished;
  }

  public Game game() {
    return game;
  }

  public int gameScore() {
    return gameScore;
  }

  /**
   * Played once gameScore(int) has set isFinished or a finish time has been stamped.
   */
  public boolean isPlayed() {
    return isFinished || timeFinish > 0;
  }

  public boolean isTimeUp() {
    return isTimeUp;
  }

  public void isTimeUp(boolean timeUp) {
    this.isTimeUp = timeUp;
  }

  public long timeFinish() {
    return timeFinish;
  }

  public long timeOpen() {
    return timeOpen;
  }

  public long timeStart() {
    return timeStart;
  }

  /**
   * Setting a score also marks the game finished, so even a score of 0 makes it played.
   */
  public void gameScore(int gameScore) {
    this.isFinished = true;
    this.gameScore = gameScore;
  }
}
