/*
 * Tracks Asocijacije in 21 fixed slots, indices 0 to 20, each with show time, answer time and
 * latest status, apart from the inherited list of generic actions. Both counters scan every slot.
 */
package com.zenlelor.android.slagalicalib.common.game;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GameUsageASO extends GameUsageWithActions<ASOActionType> {

  protected static final String TAG = "GameUsageASO";

  private List<GameUsageAsoQ> data = new ArrayList<>();

  public GameUsageASO(Game game, UUID parentId) {
    super(game, parentId);

    for (int i = 0; i < 21; i++) {
      data.add(new GameUsageAsoQ(i));
    }
  }

  private GameUsageASO.GameUsageAsoQ q(int index) {
    return data.get(index);
  }

  /**
   * Counts slots whose status is anything but None.
   */
  public int actionsCount() {
    int result = 0;
    for (int i = 0; i < data.size(); i++) {
      if (data.get(i).status != ASOActionType.None) {
        result++;
      }
    }
    return result;
  }

  public void onShow(int index) {
    q(index).timeShow = System.currentTimeMillis();
  }

  /**
   * Overwrites the slot, so only the latest status and answer time remain; an index outside 0 to
   * 20 makes the list lookup throw.
   */
  public void onStatus(int index, ASOActionType status) {
    q(index).timeAnswer = System.currentTimeMillis();
    q(index).status = status;
  }

  public int actionsCount(ASOActionType status) {
    int result = 0;
    for (int i = 0; i < data.size(); i++) {
      if (data.get(i).status == status) {
        result++;
      }
    }
    return result;
  }

  public class GameUsageAsoQ {
    private int index;
    private long timeShow;
    private long timeAnswer;
    private ASOActionType status = ASOActionType.None;

    public GameUsageAsoQ(int index) {
      this.index = index;
    }
  }


}
