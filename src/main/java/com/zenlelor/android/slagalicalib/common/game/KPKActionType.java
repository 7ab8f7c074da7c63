/*
 * Action types for KorakPoKorak; the single value has id 1.
 */
package com.zenlelor.android.slagalicalib.common.game;

public enum KPKActionType implements IGameActionType {
  Korak(1);

  public int id;

  KPKActionType(int id) {
    this.id = id;
  }

}
