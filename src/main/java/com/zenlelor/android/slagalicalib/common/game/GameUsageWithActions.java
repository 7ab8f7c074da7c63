/*
 * A game usage that logs actions in call order; each onAction stores the index and type with its
 * creation time, keeping duplicates.
 */
package com.zenlelor.android.slagalicalib.common.game;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GameUsageWithActions<T extends IGameActionType> extends GameUsage {

  private List<GameUsageAction<T>> gameActions = new ArrayList<GameUsageAction<T>>();

  public GameUsageWithActions(Game game, UUID parentId) {
    super(game, parentId);
  }

  public void onAction(int index, T actionTypeV1) {
    gameActions.add(new GameUsageAction<T>(index, actionTypeV1));
  }

}
