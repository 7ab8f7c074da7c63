/*
 * Answer statuses for KoZnaZna questions, each with an id and a display label; None is unanswered.
 */
package com.zenlelor.android.slagalicalib.common.game;

public enum KZZActionType implements IGameActionType {
  None(0, "\u2022"),
  Skip(1, "\uD83D\uDFE1"),
  Correct(2, "\uD83D\uDFE2"),
  Wrong(3, "\uD83D\uDD34");

  public int id;
  public final String label;

  KZZActionType(int id, String label) {
    this.id = id;
    this.label = label;
  }

}
