/*
 * Runs an adding game between the player and the computer. A till of 15 random numbers flickers
 * for 25 ticks. Then the player and the computer take turns moving numbers into their own baskets
 * for five rounds, and the computer always takes the smallest number left. A target drawn from
 * 25–75% of the ten numbers' total then flickers for 30 ticks. After that the timer starts and
 * both sides add basket numbers in turn to one shared sum. A single Handler runs every step
 * through posted Runnables, and waithSecondPlayer blocks clicks while a computer move is pending.
 */
package com.zenlelor.android.slagalicalib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.zenlelor.android.slagalicalib.common.DodavanjeMoveType;
import com.zenlelor.android.slagalicalib.common.GameEvents;
import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.dodavanje.game.DodavanjeSolutions;
import com.zenlelor.android.slagalicalib.model.RndSort;
import com.zenlelor.android.slagalicalib.view.button.CustomButton;

import java.util.ArrayList;

@Deprecated
public abstract class DodavanjeBaseGame extends GameActivity implements GameEvents {

  private LinearLayout pnlKasa;
  private LinearLayout pnlZbir;
  private CustomButton txtTrazeni;
  private CustomButton txtZbir;
  /**
   * Till buttons in a 5x3 grid, indexed row by row in the order onCreate fills them (kasa11 is 0,
   * kasa53 is 14).
   */
  private CustomButton kasaButtons[] = new CustomButton[15];
  private CustomButton korpa1Buttons[] = new CustomButton[5];
  private CustomButton korpa2Buttons[] = new CustomButton[5];
  /**
   * Next basket slot to fill while numbers are being picked. Player and computer share it, so it
   * advances once per round, in the computer's runnable, and reaching 5 ends picking.
   */
  private int kasaNumberPos = 0;
  /**
   * Till values from 1 to 50. A taken number is stored negated, so a negative entry marks it gone
   * for both player clicks and setComputerPos.
   */
  private int kasaNumbers[] = new int[15];
  /**
   * The player's basket (korpaNumbers1) and the computer's basket (korpaNumbers2), filled slot by
   * slot in picking order.
   */
  private int korpaNumbers1[] = new int[5];
  private int korpaNumbers2[] = new int[5];
  private int trazeni = 0;
  private int korpaMin = 0;
  private int korpaMax = 0;
  /**
   * Running sum shared by both sides in the adding phase; zbir1 and zbir2 keep its value after the
   * player's and the computer's latest move.
   */
  private int zbir = 0;
  private int zbir1 = 0;
  private int zbir2 = 0;
  /**
   * Points set by checkResult: 20, 15 or 0.
   */
  private int final_result = 0;

  private Handler mHandler = new Handler();

  private boolean kasaAnimation = true;
  private int kasaTimeCounter = 0;

  private boolean zbirAnimation = false;
  private int zbirTimeCounter = 0;

  /**
   * Set while a computer move is posted, so clicks during the delay are ignored.
   */
  private boolean waithSecondPlayer = false;
  /**
   * False until the target flicker ends, and false again once the game ends; it gates basket
   * clicks.
   */
  private boolean inputAvailable = false;

  public abstract Activity getActivity();

  @Override
  public Game game() {
    return Game.Dodavanje;
  }

  @Override
  public long gameInterval() {
    return 90;
  }

  @Override
  public int getContentViewId() {
    return AppResources.layout.dodavanje;
  }

  private Runnable mAsyncShowKasa = new Runnable() {
    @Override
    public void run() {
      // Re-randomises all 15 numbers every 100 ms. After 25 ticks (about 2.5 s) the last values
      // stay and the till becomes selectable.
      kasaTimeCounter++;
      updateKasaNumbers();
      if (kasaTimeCounter < 25) {
        mHandler.postDelayed(mAsyncShowKasa, 100);
      } else {
        kasaAnimation = false;
        updateFocusableKasa(true);
        kasaButtons[0].requestFocus();
      }
    }
  };

  private Runnable mAsyncShowZbir = new Runnable() {
    @Override
    public void run() {
      // After 30 ticks the last random target is kept, basket input opens and the timer starts, so
      // the clock runs only during the adding phase.
      zbirTimeCounter++;
      updateZbirNumbers();
      if (zbirTimeCounter < 30) {
        mHandler.postDelayed(mAsyncShowZbir, 100);
      } else {
        zbirAnimation = false;
        inputAvailable = true;
        updateFocusableKorpa();
        korpa1Buttons[0].requestFocus();
        startTimer();
      }
    }
  };

  private Runnable mAsyncKasaComputerPos = new Runnable() {
    @Override
    public void run() {
      // The computer answers the player's pick in the same slot index before the counter advances.
      setComputerPos();
      kasaNumberPos++;
      if (kasaNumberPos == 5) {
        txtTrazeni.setText("");
        txtZbir.setText("");

        pnlKasa.setVisibility(LinearLayout.INVISIBLE);
        pnlZbir.setVisibility(LinearLayout.VISIBLE);

        // The target range comes from the total of all ten picked numbers, using integer division.
        // For example, a total of 120 gives korpaMin 30 and korpaMax 90. Each number is at least
        // 1, so the total is at least 10 (giving 2 and 7), which keeps the range non-empty for
        // nextInt in updateZbirNumbers.
        int suma = 0;
        for (int i = 0; i < 5; i++) {
          suma += korpaNumbers1[i];
          suma += korpaNumbers2[i];
        }
        korpaMin = suma * 25 / 100;
        korpaMax = suma * 75 / 100;

        updateFocusableKasa(false);

        startZbirAnimation();
      }

      updateFocusableKasa(true);

      waithSecondPlayer = false;
    }
  };

  private Runnable mAsyncKorpaComputerPos = new Runnable() {
    @Override
    public void run() {
      // Unused numbers are those whose buttons are still enabled; they give the solver the current
      // state of each basket.
      ArrayList<Integer> korpa1 = new ArrayList<>();
      ArrayList<Integer> korpa2 = new ArrayList<>();
      for (int i = 0; i < 5; i++) {
        if (korpa1Buttons[i].isEnabled()) {
          korpa1.add(korpaNumbers1[i]);
        }
        if (korpa2Buttons[i].isEnabled()) {
          korpa2.add(korpaNumbers2[i]);
        }
      }

      // Takes the best chain DodavanjeSolutions builds from the target, the current sum and both
      // remaining lists, then plays the first step of that chain.
      DodavanjeSolutions dodavanjeSolution = DodavanjeSolutions.CreateChain(trazeni, zbir, korpa1, korpa2).theBest();
      if (dodavanjeSolution != null)
        dodavanjeSolution = dodavanjeSolution.getFirst();

      int b = 0;
      // Without a solution the computer plays its first remaining number. The player moves first,
      // so after the player's k-th move the computer has used only k-1 numbers and at least one is
      // left.
      if (dodavanjeSolution == null) {
        b = korpa2.get(0);
      } else {
        b = dodavanjeSolution.number;
      }

      // Only the first enabled button with the chosen value is disabled, so duplicate values are
      // used one at a time.
      for (int i = 0; i < 5; i++) {
        if (korpa2Buttons[i].isEnabled() && korpaNumbers2[i] == b) {
          korpa2Buttons[i].setEnabled(false);
          zbir += b;
          zbir2 = zbir;
          break;
        }
      }

      txtZbir.setText(zbir + "");

      waithSecondPlayer = false;

      checkResult(DodavanjeMoveType.Computer);
    }
  };

  // Ends the game once the sum reaches the target; the player who hits it exactly wins.
  private boolean checkResult(DodavanjeMoveType computer) {
    if (zbir < trazeni)
      return false;
    inputAvailable = false;
    // The sum is now at or past the target. On the player's move an exact hit gives 20 and an
    // overshoot gives 0. On the computer's move an overshoot gives the player 15 and an exact hit
    // gives 0. For example, with target 40 and sum 35, a player move of 5 reaches exactly 40 and
    // scores 20.
    if (computer == DodavanjeMoveType.Player)
      if (zbir > trazeni)
        final_result = 0;
      else
        final_result = 20;
    else if (computer == DodavanjeMoveType.Computer)
      if (zbir > trazeni)
        final_result = 15;
      else
        final_result = 0;

    onGameEndEvent();

    return true;
  }

  private View.OnClickListener onKasaButtonClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {

      // Clicks are ignored while a computer reply is pending, while the till still flickers, or
      // after all five rounds.
      if (waithSecondPlayer)
        return;

      if (kasaAnimation)
        return;

      if (kasaNumberPos >= 5) {
        return;
      }

      waithSecondPlayer = true;

      int idx = getKasaButtonIndexById(v.getId());

      if (kasaNumbers[idx] < 0) {
        // Vise nije moguce izabrati ovu opciju
        return;
      }

      // Puts the pick into the player's basket slot and negates the till value so neither side can
      // take it again.
      korpaNumbers1[kasaNumberPos] = kasaNumbers[idx];
      kasaNumbers[idx] = -kasaNumbers[idx];
      korpa1Buttons[kasaNumberPos].setText("" + korpaNumbers1[kasaNumberPos]);
      kasaButtons[idx].setEnabled(false);

      updateFocusableKasa(true);

      // The computer replies after 900 to 1399 ms.
      mHandler.postDelayed(mAsyncKasaComputerPos, (RndSort.rnd.nextInt(500) + 900));
    }
  };

  private View.OnClickListener onKorpa1ButtonClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {

      if (waithSecondPlayer)
        return;

      if (!inputAvailable)
        return;

      waithSecondPlayer = true;

      int idx = getKorpaIndexById(v.getId());

      korpa1Buttons[idx].setEnabled(false);

      int k = korpaNumbers1[idx];

      zbir += k;
      zbir1 = zbir;

      txtZbir.setText(zbir + "");

      updateFocusableKorpa();

      // A computer move is scheduled only if the player's move did not end the game.
      if (!checkResult(DodavanjeMoveType.Player))
        mHandler.postDelayed(mAsyncKorpaComputerPos, (RndSort.rnd.nextInt(500) + 900));
    }
  };

  /**
   * Maps a clicked view id to its till index, or -1 if no till button has that id.
   */
  private int getKasaButtonIndexById(int id) {
    for (int i = 0; i < 15; i++) {
      if (kasaButtons[i].getId() == id)
        return i;
    }

    return -1;
  }

  private int getKorpaIndexById(int id) {
    for (int i = 0; i < 5; i++) {
      if (korpa1Buttons[i].getId() == id)
        return i;
    }

    return -1;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    pnlKasa = (LinearLayout)findViewById(AppResources.id.pnlKasa);
    pnlZbir = (LinearLayout)findViewById(AppResources.id.pnlZbir);
    txtTrazeni = (CustomButton)findViewById(AppResources.id.txtTrazeni);
    txtZbir = (CustomButton)findViewById(AppResources.id.txtZbir);
    kasaButtons[0] = (CustomButton)findViewById(AppResources.id.kasa11);
    kasaButtons[1] = (CustomButton)findViewById(AppResources.id.kasa12);
    kasaButtons[2] = (CustomButton)findViewById(AppResources.id.kasa13);
    kasaButtons[3] = (CustomButton)findViewById(AppResources.id.kasa21);
    kasaButtons[4] = (CustomButton)findViewById(AppResources.id.kasa22);
    kasaButtons[5] = (CustomButton)findViewById(AppResources.id.kasa23);
    kasaButtons[6] = (CustomButton)findViewById(AppResources.id.kasa31);
    kasaButtons[7] = (CustomButton)findViewById(AppResources.id.kasa32);
    kasaButtons[8] = (CustomButton)findViewById(AppResources.id.kasa33);
    kasaButtons[9] = (CustomButton)findViewById(AppResources.id.kasa41);
    kasaButtons[10] = (CustomButton)findViewById(AppResources.id.kasa42);
    kasaButtons[11] = (CustomButton)findViewById(AppResources.id.kasa43);
    kasaButtons[12] = (CustomButton)findViewById(AppResources.id.kasa51);
    kasaButtons[13] = (CustomButton)findViewById(AppResources.id.kasa52);
    kasaButtons[14] = (CustomButton)findViewById(AppResources.id.kasa53);
    korpa1Buttons[0] = (CustomButton)findViewById(AppResources.id.korpa11);
    korpa1Buttons[1] = (CustomButton)findViewById(AppResources.id.korpa12);
    korpa1Buttons[2] = (CustomButton)findViewById(AppResources.id.korpa13);
    korpa1Buttons[3] = (CustomButton)findViewById(AppResources.id.korpa14);
    korpa1Buttons[4] = (CustomButton)findViewById(AppResources.id.korpa15);
    korpa2Buttons[0] = (CustomButton)findViewById(AppResources.id.korpa21);
    korpa2Buttons[1] = (CustomButton)findViewById(AppResources.id.korpa22);
    korpa2Buttons[2] = (CustomButton)findViewById(AppResources.id.korpa23);
    korpa2Buttons[3] = (CustomButton)findViewById(AppResources.id.korpa24);
    korpa2Buttons[4] = (CustomButton)findViewById(AppResources.id.korpa25);

    // Only the player's basket gets listeners; computer basket buttons change only from code.
    for (int i = 0; i < 15; i++) {
      kasaButtons[i].setOnClickListener(onKasaButtonClick);
    }

    for (int i = 0; i < 5; i++) {
      korpa1Buttons[i].setOnClickListener(onKorpa1ButtonClick);
    }

    // The till stays unfocusable until the flicker finishes.
    updateFocusableKasa(false);

    startKasaAnimation();
  }

  @Override
  public void onDestroy() {
    // Removes every pending runnable so none touches views after destroy. Each removal and
    // stopTimer sits in its own try, so one failure does not skip the rest.
    try {
      mHandler.removeCallbacks(mAsyncShowKasa);
    } catch (Exception e) {
    }
    try {
      mHandler.removeCallbacks(mAsyncShowZbir);
    } catch (Exception e) {
    }
    try {
      mHandler.removeCallbacks(mAsyncKasaComputerPos);
    } catch (Exception e) {
    }
    try {
      mHandler.removeCallbacks(mAsyncKorpaComputerPos);
    } catch (Exception e) {
    }

    try {
      stopTimer();
    } catch (Exception e) {
    }

    super.onDestroy();
  }

  @Override
  public void onTimerFinish() {
    // On timeout the score is final_result as it stands, which is 0 unless checkResult set it.
    setResult(false);
    showGDialog("Isteklo je vreme!\nBroj poena koje ste osvojili: " + result());
  }

  @Override
  public void onGameEndEvent() {
    stopTimer();
    setResult(true);
    // The congratulation string is chosen by whether any points were won.
    showGDialog(getString(final_result > 0 ? AppResources.string.str_congratulation2 : AppResources.string.str_congratulation3)
        + "\nBroj poena koje ste osvojili: " + result());
  }

  @Override
  public void setResult(boolean succes) {
    result(final_result);
  }

  @Override
  public Bundle saveState(Bundle icicle) {
    // Nothing is saved; the bundle comes back unchanged.
    synchronized (this) {
      return icicle;
    }
  }

  @Override
  public void restoreState(Bundle icicle) {
    synchronized (this) {
    }
  }

  // The computer takes the smallest number still left in the till.
  private void setComputerPos() {
    int idx = -1;
    // Starting min at 100 is above any till value (at most 50). At most ten of the fifteen numbers
    // are ever taken, so a candidate is always found.
    int min = 100;

    for (int i = 0; i < 15; i++) {
      if (kasaNumbers[i] >= 0) {
        if (kasaNumbers[i] < min) {
          min = kasaNumbers[i];
          idx = i;
        }
      }
    }

    korpaNumbers2[kasaNumberPos] = kasaNumbers[idx];
    kasaNumbers[idx] = -kasaNumbers[idx];
    kasaButtons[idx].setEnabled(false);
    korpa2Buttons[kasaNumberPos].setText("" + korpaNumbers2[kasaNumberPos]);
  }

  private void startKasaAnimation() {
    // A pending tick is removed first so repeated calls do not run two loops.
    mHandler.removeCallbacks(mAsyncShowKasa);

    if (kasaAnimation)
      mHandler.postDelayed(mAsyncShowKasa, 100);
  }

  private void startZbirAnimation() {
    zbirAnimation = true;

    mHandler.removeCallbacks(mAsyncShowZbir);

    if (zbirAnimation)
      mHandler.postDelayed(mAsyncShowZbir, 100);
  }

  private void updateFocusableKasa(boolean update) {
    // Focus changes only under the TV configuration. With update false every till button becomes
    // unfocusable; otherwise only enabled ones stay focusable.
    if (!AppBase.instance().getBaseConfiguration().isTV())
      return;
    for (View v : kasaButtons)
      v.setFocusable(update ? v.isEnabled() : false);
  }

  private void updateFocusableKorpa() {
    if (!AppBase.instance().getBaseConfiguration().isTV())
      return;
    for (View v : korpa1Buttons)
      v.setFocusable(v.isEnabled());
  }

  private void updateKasaNumbers() {
    for (int i = 0; i < 15; i++) {
      // nextInt(5000)/100 gives 0 to 49, so n runs from 1 to 50; for example, 4999/100 = 49 gives
      // 50.
      int n = RndSort.rnd.nextInt(50 * 100) / (100) + 1;
      kasaNumbers[i] = n;
      kasaButtons[i].setText("" + n);
    }
  }

  private void updateZbirNumbers() {
    int tmp = korpaMin;
    // The target falls in [korpaMin, korpaMax) with the upper bound excluded, for example 30 to 89
    // for the range 30 to 90.
    trazeni = RndSort.rnd.nextInt(korpaMax - tmp) + tmp;
    txtTrazeni.setText("" + trazeni);
  }
}
