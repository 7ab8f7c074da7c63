/*
 * Fixed game identifiers; the ids travel in score strings such as "1:40" and are turned back into
 * games by byId.
 */
package com.zenlelor.android.slagalicalib.common.game;

/**
 * Note: do not change id's
 */
public enum Game {
  Slagalica(1),
  Numbermind(2),
  Spojnice(3),
  Mastermind(4),
  KoZnaZna(5),
  Asocijacije(6),
  Dodavanje(7),
  KorakPoKorak(8);

  public final int id;
  Game(int id) {
    this.id = id;
  }

  /**
   * Linear scan over all values; returns null for an unknown id.
   */
  public static Game byId(int id) {
    for (Game g : Game.values()) {
      if (g.id == id) {
        return g;
      }
    }
    return null;
  }

  public int id() {
    return this.id;
  }
}
