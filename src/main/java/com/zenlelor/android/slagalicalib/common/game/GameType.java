/*
 * Match types: ids in the 1000s are training, the 2000s normal and the 3000s multiplayer over
 * Bluetooth. Each lists six games in play order, and the suffix decides whether the third is
 * Spojnice or KorakPoKorak.
 */
package com.zenlelor.android.slagalicalib.common.game;

public enum GameType {

  None(-1),
  Training(0, false, true, null),
  Normal(1),
  Bluetooth(2),
  Training_SPOJ(1001, false, true, Game.Slagalica, Game.Numbermind, Game.Spojnice, Game.Mastermind, Game.KoZnaZna, Game.Asocijacije),
  Training_KPK(1002, false, true, Game.Slagalica, Game.Numbermind, Game.KorakPoKorak, Game.Mastermind, Game.KoZnaZna, Game.Asocijacije),
  Normal_SPOJ(2001, false, false, Game.Slagalica, Game.Numbermind, Game.Spojnice, Game.Mastermind, Game.KoZnaZna, Game.Asocijacije),
  Normal_KPK(2002, false, false, Game.Slagalica, Game.Numbermind, Game.KorakPoKorak, Game.Mastermind, Game.KoZnaZna, Game.Asocijacije),
  Bluetooth_SPOJ(3001, true, false, Game.Slagalica, Game.Numbermind, Game.Spojnice, Game.Mastermind, Game.KoZnaZna, Game.Asocijacije),
  Bluetooth_KPK(3002, true, false, Game.Slagalica, Game.Numbermind, Game.KorakPoKorak, Game.Mastermind, Game.KoZnaZna, Game.Asocijacije);

  private final Game[] games;

  private final int id;
  private final boolean isMultiplayer;
  private final boolean isTraining;

  /**
   * Leaves games null, so games() and gamesCount() are usable only on the six types with lists.
   */
  GameType(int id) {
    this(id, false, false, null);
  }

  GameType(int id, boolean isMultiplayer, boolean isTraining, Game... games) {
    this.id = id;
    this.isMultiplayer = isMultiplayer;
    this.isTraining = isTraining;
    this.games = games;
  }

  /**
   * Returns null for an unknown id.
   */
  public static GameType findById(int id) {
    for (GameType gt : GameType.values()) {
      if (gt.id == id) {
        return gt;
      }
    }
    return null;
  }

  /**
   * Only Training and Bluetooth get their own labels; every other type, including Training_SPOJ
   * and Bluetooth_KPK, gets the generic one.
   */
  public static String getName(GameType type) {
    return type == Training ? "Trening igra" : type == GameType.Bluetooth ? "Bluetooth igra" : "Igra";
  }

  public Game[] games() {
    return games;
  }

  public int gamesCount() {
    return games.length;
  }

  public int id() {
    return id;
  }

  public boolean isMultiplayer() {
    return isMultiplayer;
  }

  public boolean isTraining() {
    return isTraining;
  }

}
