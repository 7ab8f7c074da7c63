/*
 * Statuses for Spojnice slots; None, id 0, marks a slot never answered.
 */
package com.zenlelor.android.slagalicalib.common.game;

public enum SPOJActionType implements IGameActionType {
  None(0),
  Open(1),
  Close(2),
  Correct(3),
  Wrong(4),
  BoosterMagic(5)
  ;

  public int id;

  SPOJActionType(int id) {
    this.id = id;
  }

}
