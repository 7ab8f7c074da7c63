/*
 * Tracks Spojnice in 8 fixed slots, indices 0 to 7, each holding show time, answer time and latest
 * status; both counters scan every slot.
 */
package com.zenlelor.android.slagalicalib.common.game;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GameUsageSPOJ extends GameUsage {

  protected static final String TAG = "GameUsageSPOJ";

  private List<GameUsageSpojQ> data = new ArrayList<>();

  public GameUsageSPOJ(Game game, UUID parentId) {
    super(game, parentId);

    for (int i = 0; i < 8; i++) {
      data.add(new GameUsageSpojQ(i));
    }
  }

  private GameUsageSpojQ q(int index) {
    return data.get(index);
  }

  public int actionsCount() {
    int result = 0;
    for (int i = 0; i < data.size(); i++) {
      if (data.get(i).status != SPOJActionType.None) {
        result++;
      }
    }
    return result;
  }

  public void onShow(int index) {
    q(index).timeShow = System.currentTimeMillis();
  }

  /**
   * Overwrites the slot, so repeated calls keep only the latest status and time; an index outside
   * 0 to 7 throws from the list.
   */
  public void onStatus(int index, SPOJActionType status) {
    q(index).timeAnswer = System.currentTimeMillis();
    q(index).status = status;
  }

  /**
   * Counts slots now at status; passing None counts slots never answered.
   */
  public int actionsCount(SPOJActionType status) {
    int result = 0;
    for (int i = 0; i < data.size(); i++) {
      if (data.get(i).status == status) {
        result++;
      }
    }
    return result;
  }

  public class GameUsageSpojQ {
    private int index;
    private long timeShow;
    private long timeAnswer;
    private SPOJActionType status = SPOJActionType.None;

    public GameUsageSpojQ(int index) {
      this.index = index;
    }

  }


}
