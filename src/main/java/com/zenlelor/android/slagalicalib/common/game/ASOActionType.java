/*
 * Statuses for Asocijacije slots; None is the initial, unanswered state.
 */
package com.zenlelor.android.slagalicalib.common.game;

public enum ASOActionType implements IGameActionType {
  None(0),
  Open(1),
  Correct(2),
  Wrong(3)
  ;

  public int id;

  ASOActionType(int id) {
    this.id = id;
  }

}
