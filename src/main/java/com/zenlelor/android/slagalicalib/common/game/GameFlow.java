/*
 * Holds one match: a single process-wide current flow, built from a GameType, with one GameUsage
 * per game in each of two maps. games holds locally recorded times and scores; games2 holds a
 * second set filled by setGameScore2 or by parsing a V1 score string in updateRemoteData. Every
 * usage in both maps shares one time-based UUID made in the constructor. Totals, counts and arrays
 * walk gameType.games(), so their order follows the game type.
 */
package com.zenlelor.android.slagalicalib.common.game;

import com.zenlelor.android.slagalicalib.common.Settings;

import uuid.ThreadGuard;
import uuid.UuidNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Handle a game type
 */
public class GameFlow {
  /**
   * Replaced by each create call and cleared by remove; current() returns null before create and
   * after remove.
   */
  private static GameFlow current;

  public static void create(GameType gameType) {
    current = new GameFlow(gameType, Settings.oneByOneGame());
  }

  public static GameFlow current() {
    return current;
  }

  public static void remove() {
    current = null;
  }


  private final GameType gameType;
  private final Map<Game, GameUsage> games;
  private final Map<Game, GameUsage> games2;
  private final List<Game> openOrder = new ArrayList<>();

  private UUID id;
  private boolean isPlayOneByOne;
  private boolean isGameScoreSent = false;

  public boolean isPlayOneByOne() {
    return isPlayOneByOne;
  }

  public boolean isGameScoreSent() {
    return isGameScoreSent;
  }

  /**
   * Only types with id 1000 or more are accepted, which rules out None, Training, Normal and
   * Bluetooth, whose game arrays are null. One-by-one play is forced off for multiplayer types
   * whatever is passed in.
   */
  public GameFlow(GameType gameType, boolean isPlayOneByOne) {
    this.games = new HashMap<Game, GameUsage>();
    this.games2 = new HashMap<Game, GameUsage>();

    if (gameType.id() < 1000) {
      throw new IllegalArgumentException("Use new game type.");
    }
    this.gameType = gameType;
    this.isPlayOneByOne = !gameType.isMultiplayer() && isPlayOneByOne;

    // Time-based UUID shared by all game usages of this flow
    long time = System.currentTimeMillis() * 10000L + 122192928000000000L;
    // Keeps timestamps strictly increasing across flows in this process: two flows created in the
    // same millisecond give the second one the previous time plus one tick.
    synchronized (ThreadGuard.class) {
      long lastTime = ThreadGuard.lastTime;
      if (time > lastTime) {
        ThreadGuard.lastTime = time;
      } else {
        time = 1L + lastTime;
        ThreadGuard.lastTime = time;
      }
    }
    // The low 32 bits of the time move to the top, bits 32 to 47 to the middle, the top 16 bits to
    // the bottom, and 0x1000 sets version 1.
    UUID uuid = new UUID((time & ~0xffffffffffffL) >>> 48 | (time << 32 | 0x1000L | (0xffff00000000L & time) >>> 16),
        UuidNode.clockSeqAndNode);

    for (Game g : gameType.games()) {
      games.put(g, GameUsage.create(g, uuid));
      games2.put(g, GameUsage.create(g, uuid));
    }
  }

  private void getUserData() {}

  public Game getFirstToPlay() {
    for (Game game : gameType.games()) {
      if (!isGamePlayed(game)) {
        return game;
      }
    }
    return null;
  }

  public GameType gameType() {
    return gameType;
  }

  public int gameScore() {
    int result = 0;
    for (Game game : gameType.games()) {
      GameUsage gameUsage = games.get(game);
      if (gameUsage != null && gameUsage.isPlayed()) {
        result += gameUsage.gameScore();
      }
    }
    return result;
  }

  public int gameScore2() {
    int result = 0;
    for (Game game : gameType.games()) {
      GameUsage gameUsage = games2.get(game);
      if (gameUsage != null && gameUsage.isPlayed()) {
        result += gameUsage.gameScore();
      }
    }
    return result;
  }

  /**
   * item must belong to this flow's game type, since the looked-up usage is used directly.
   */
  public int gameScore(Game game) {
    GameUsage gameUsage = games.get(game);
    return (gameUsage.isPlayed()) ? gameUsage.gameScore() : 0;
  }

  public int playedCount() {
    int result = 0;
    for (Game game : gameType.games()) {
      if (isGamePlayed(game)) {
        result++;
      }
    }
    return result;
  }

  /**
   * True only for a partly played flow: with six games, 3 played gives true, while 0 or 6 gives
   * false.
   */
  public boolean playedOneOrMore() {
    int playedCount = playedCount();
    return playedCount > 0 && playedCount < gameType().gamesCount();
  }

  public boolean playedAll() {
    return playedCount() == gameType().gamesCount();
  }

  /**
   * Unplayed games are written as -1, so a real score of 0 stays distinguishable.
   */
  public int[] gameScoreToArray() {
    int[] result = new int[gameType.games().length];
    for (int i = 0; i < gameType.games().length; i++) {
      Game game = gameType.games()[i];
      GameUsage gameUsage = games.get(game);
      if (gameUsage != null && gameUsage.isPlayed()) {
        result[i] = gameUsage.gameScore();
      } else {
        result[i] = -1;
      }
    }
    return result;
  }

  /**
   * Version 1
   */
  public String getScoresV1() {
    // Builds e.g. "1:40;2:x;3:12", the same format updateRemoteData reads.
    final StringBuilder sb = new StringBuilder();
    for (Game game : gameType.games()) {
      GameUsage gameUsage = games.get(game);
      if (sb.length() > 0) sb.append(";");
      sb.append(gameUsage.btSocreV1());
    }
    return sb.toString();
  }

  public GameUsage gameUsage(Game item) {
    return games.get(item);
  }

  public GameUsage gameUsage2(Game game) {
    return games2.get(game);
  }

  /**
   * These accessors cast the entry GameUsage.create made for that game; they return null when the
   * type lacks it, e.g. kpk() on a Spojnice type.
   */
  public GameUsageSL sl() {
    return (GameUsageSL) games.get(Game.Slagalica);
  }

  public GameUsageWithActions<MBActionType> mb() {
    return (GameUsageWithActions<MBActionType>) games.get(Game.Numbermind);
  }

  public GameUsageSPOJ spoj() {
    return (GameUsageSPOJ) games.get(Game.Spojnice);
  }

  public GameUsageWithActions<KPKActionType> kpk() {
    return (GameUsageWithActions<KPKActionType>) games.get(Game.KorakPoKorak);
  }

  public GameUsageWithActions<SKOActionType> sko() {
    return (GameUsageWithActions<SKOActionType>) games.get(Game.Mastermind);
  }

  public GameUsageKZZ kzz() {
    return (GameUsageKZZ) games.get(Game.KoZnaZna);
  }

  public GameUsageASO aso() {
    return (GameUsageASO) games.get(Game.Asocijacije);
  }

  public boolean isGamePlayed(Game item) {
    return games.get(item).isPlayed();
  }

  // ----------------
  // Setters
  // ----------------

  public void setGameScore(Game item, int gameScore) {
    GameUsage gu = gameUsage(item);
    gu.gameScore(gameScore);
  }

  public void setGameScore2(Game item, int gameScore) {
    GameUsage gu = gameUsage2(item);
    gu.gameScore(gameScore);
  }

  public void setTimeGameStart(Game item) {
    GameUsage gu = games.get(item);
    gu.timeStart = System.currentTimeMillis();
  }

  /**
   * A nonzero finish time alone makes the game count as played.
   */
  public void setTimeGameEnd(Game item) {
    GameUsage gu = games.get(item);
    gu.timeFinish = System.currentTimeMillis();
  }

  /**
   * Each call appends, so reopening a game records it again, while the open time is overwritten.
   */
  public void setTimeGameOpen(Game item) {
    openOrder.add(item);
    GameUsage gu = games.get(item);
    gu.timeOpen = System.currentTimeMillis();
  }

  public void stopPlayOneByOne() {
    this.isPlayOneByOne = false;
  }

  public void gameScoreSent() {
    isGameScoreSent = true;
  }

  /**
   * Entries not splitting into exactly two parts are skipped. Example: "1:40;6:x" finishes
   * Slagalica with 40 and resets Asocijacije to unfinished with 0. A parse failure or unknown id
   * ends the loop by exception, leaving earlier entries applied and later ones ignored.
   */
  public synchronized void updateRemoteData(String dataV1) {
    // Format: gameId:score;gameId:score;... where "x" marks a game that is not played
    try {
      String[] items = dataV1.split(";");
      for (String item : items) {
        String[] r = item.split(":");
        if (r.length == 2) {
          Game game = Game.byId(Integer.parseInt(r[0]));
          GameUsage gameUsage2 = games2.get(game);
          if (r[1].equals("x")) {
            gameUsage2.isFinished = false;
            gameUsage2.gameScore = 0;
          } else {
            gameUsage2.isFinished = true;
            gameUsage2.gameScore = Integer.parseInt(r[1]);
          }
        }
      }
    } catch (Exception e) {
      e.getMessage();
    }
  }
}
