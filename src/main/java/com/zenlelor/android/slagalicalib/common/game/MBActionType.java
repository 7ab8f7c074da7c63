/*
 * Action types recorded for Numbermind moves, ids 1 to 3.
 */
package com.zenlelor.android.slagalicalib.common.game;

public enum MBActionType implements IGameActionType {
  Number(1),
  Operation(2),
  Delete(3);

  public int id;

  MBActionType(int id) {
    this.id = id;
  }

}
