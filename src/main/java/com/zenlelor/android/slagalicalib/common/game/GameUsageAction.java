/*
 * One recorded action: a position, its status value and the time it was created.
 */
package com.zenlelor.android.slagalicalib.common.game;

public class GameUsageAction<T> {

  protected int index;
  protected long timeShow = System.currentTimeMillis();
  protected T status;

  public GameUsageAction(int index, T status) {
    this.index = index;
    this.status = status;
  }

}
