/*
 * Tracks booster activations per type for one game usage, creating an entry the first time a type
 * is added; both methods lock the same map, so they can be called from different threads.
 */
package com.zenlelor.android.slagalicalib.common.game;

import com.zenlelor.android.slagalicalib.common.boosters.BoosterActivated;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterType;

import java.util.HashMap;
import java.util.Map;

public class GameBoosters {

  protected Map<BoosterType, BoosterActivated> boosters = new HashMap<>();

  public void add(BoosterType type, int delta) {
    synchronized (boosters) {
      BoosterActivated boosterActivated = this.boosters.get(type);
      if (boosterActivated == null) {
        boosterActivated = new BoosterActivated(type);
        this.boosters.put(type, boosterActivated);
      }
      boosterActivated.add(System.currentTimeMillis(), delta);
    }
  }

  /**
   * Returns 0 for a type never added, otherwise the size of that type's data() collection.
   */
  public int count(BoosterType type) {
    synchronized (boosters) {
      BoosterActivated boosterActivated = this.boosters.get(type);
      if (boosterActivated != null) {
        return boosterActivated.data().size();
      }
      return 0;
    }
  }

}
