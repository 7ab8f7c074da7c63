/*
 * Tracks KoZnaZna per question: init creates the slots, after which onShow, onStatus and
 * getQStatus read or update them by index.
 */
package com.zenlelor.android.slagalicalib.common.game;

import com.zenlelor.android.slagalicalib.common.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GameUsageKZZ extends GameUsageWithActions<KZZActionType> {

  private List<GameUsageKzzQ> data = new ArrayList<>();
  private int qNumber;
  /**
   * Read from Settings once, when the usage is built.
   */
  public final boolean is4Options = Settings.koZnaZnaShow4options();

  public GameUsageKZZ(Game game, UUID parentId) {
    super(game, parentId);
  }

  private GameUsageKzzQ q(int index) {
    return data.get(index);
  }

  @Override
  public Game game() {
    return Game.KoZnaZna;
  }

  public KZZActionType getQStatus(int index) {
    return q(index).status;
  }

  /**
   * Must run before any per-question call, since the list starts empty; each call appends qNumber
   * more slots numbered from 0.
   */
  public void init(int qNumber) {
    this.qNumber = qNumber;
    for (int i = 0; i < qNumber; i++) {
      data.add(new GameUsageKzzQ(i));
    }
  }

  public void onShow(int index) {
    q(index).timeShow = System.currentTimeMillis();
  }

  /**
   * Overwrites the slot, keeping only the latest status and answer time.
   */
  public void onStatus(int index, KZZActionType status) {
    q(index).timeAnswer = System.currentTimeMillis();
    q(index).status = status;
  }

  public class GameUsageKzzQ {
    private int index;
    private long timeShow;
    private long timeAnswer;
    private KZZActionType status = KZZActionType.None;

    public GameUsageKzzQ(int index) {
      this.index = index;
    }

  }

}
