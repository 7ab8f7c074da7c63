/*
 * Symbol actions for Mastermind, ids 0 to 5, with None as -1.
 */
package com.zenlelor.android.slagalicalib.common.game;

import com.zenlelor.android.slagalicalib.mastermind.game.SymbolType;

public enum SKOActionType implements IGameActionType {
  None(-1),
  Jocker(0),
  Tref(1),
  Pik(2),
  Herc(3),
  Karo(4),
  Zvezda(5);

  public int id;

  SKOActionType(int id) {
    this.id = id;
  }

  /**
   * Maps S1 through S6 to Jocker through Zvezda in order; any other symbol gives None.
   */
  public static SKOActionType fromSymbolType(SymbolType st) {
    switch (st) {
      case S1:
        return Jocker;
      case S2:
        return Tref;
      case S3:
        return Pik;
      case S4:
        return Herc;
      case S5:
        return Karo;
      case S6:
        return Zvezda;
      default:
        return None;
    }
  }

}
