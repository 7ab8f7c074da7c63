/*
 * A recorded action that also holds an answer time.
 */
package com.zenlelor.android.slagalicalib.common.game;

public class KZZGameUsage<T> extends GameUsageAction<T> {

  protected long timeAnswer;

  public KZZGameUsage(int index, T t) {
    super(index, t);
  }
}
