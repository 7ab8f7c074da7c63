/*
 * Runs a timed multiple-choice quiz. newGame resets the counters, wires the answer and
 * validate-booster buttons, and loads questions locally or, in multiplayer, takes ten from the
 * Bluetooth game data. It then starts the 120-second timer and shows the first question. Each
 * click locks input, marks the choice, and scores it through GameFlow's kzz tracker after 500 ms,
 * or reveals the answer for the skip button. The next question follows after 1.5 s, or 1.25 s for
 * a skip. prepareQuestion ends the game once qIndex passes the last question, and endGameMessage
 * computes and animates the score.
 */
package com.zenlelor.android.slagalicalib.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenlelor.android.slagalicalib.AppBase;
import com.zenlelor.android.slagalicalib.R;
import com.zenlelor.android.slagalicalib.common.Settings;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterStore;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterType;
import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.common.game.GameFlow;
import com.zenlelor.android.slagalicalib.common.game.GameType;
import com.zenlelor.android.slagalicalib.common.game.GameUsageKZZ;
import com.zenlelor.android.slagalicalib.common.game.KZZActionType;
import com.zenlelor.android.slagalicalib.controller.view.GameBoosterButton;
import com.zenlelor.android.slagalicalib.controller.view.GameViewKzz;
import com.zenlelor.android.slagalicalib.model.KoZnaZna;
import com.zenlelor.android.slagalicalib.remote.BluetoothGame;
import com.zenlelor.android.slagalicalib.view.button.CustomButton;

import java.util.ArrayList;
import java.util.List;

public class KzzController extends GameController<GameViewKzz> {

  public List<KoZnaZna> models;
  public KoZnaZna model;
  /** Blocks answer selection while set */
  public boolean locked = true;
  /** Position of the current question. Also Game counter for user progress */
  public int qIndex = 0;
  /** number of correct answers */
  public int correct = 0;
  /** number of wrong answers */
  public int wrong = 0;

  private GameUsageKZZ gameUsage;
  /** Depending on user settings shows 3 or 4 answers + neZnam question */
  int neZnamIndex = 4;

  public KzzController(Context context) {
    super(context);
  }

  @Override
  public void newGame(GameType gt) {
    super.newGame(gt);
    gameStatus = statusUninitialized;
    validateBoostersUsed = 0;

    locked = true;
    qIndex = 0;
    correct = 0;
    wrong = 0;
    gameUsage = GameFlow.current().kzz();

    gameActivity.headerBoosterSolution().setOnClickListener(onValidateBusterClick);
    gameView.panel().setListener(onItemClickListener);
    gameView.panel().clearScreen();

    // With four options button 4 is the skip button; with three, button 4 is hidden and button 3
    // is relabelled as the do-not-know answer, so neZnamIndex always names the skip button.
    neZnamIndex = Settings.koZnaZnaShow4options() ? 4 : 3;
    gameView.panel().buttons[4].setVisibility(neZnamIndex==4 ? View.VISIBLE : View.INVISIBLE);
    if( neZnamIndex == 3 )
      gameView.panel().buttons[3].setText(context.getResources().getString(R.string.str_do_not_know));

    if( AppBase.instance().getBaseConfiguration().isTV() ) {
      for( CustomButton b : gameView.panel().buttons )
        b.setFocusable(true);
      gameView.panel().buttons[0].requestFocus();
    } // if

    if( GameFlow.current().gameType().isMultiplayer() ) {
      List<KoZnaZna> models = new ArrayList<KoZnaZna>();
      // Exactly ten entries are read from the shared game data.
      for(int i=0; i<10; i++)
        models.add(new KoZnaZna(BluetoothGame.instance().gameData().dataKoZnaZna[i]));
      setModels(models);
    } // if
    else
      setModels(KoZnaZna.load());

    // The status must be set before prepareQuestion, which otherwise returns without showing
    // anything.
    gameStatus = status3_created;
    startTimer();
    prepareQuestion();
  } // newGame

  @Override
  public Game game() {
    return Game.KoZnaZna;
  } // game

  @Override
  public void onTimerFinish() {
    endGameMessage(true);
  } // onTimerFinish

  @Override
  public void onUserEndGame() {
    // The parent records a score of 0 and calls finish before the timer is stopped here.
    super.onUserEndGame();
    stopTimer();
    GameFlow.current().kzz().isTimeUp(false);
    gameActivity.hideBoosters();
  } // onUserEndGame

  @Override
  public void restoreState(Bundle inState) {
    if( inState==null )
      return;
    List<KoZnaZna> origin = null;
    int originCount = inState.getInt("kzz_p_cnt", 0);
    // The saved list is used only if every entry was present; otherwise the current models are
    // kept.
    if( originCount > 0 ) {
      origin = new ArrayList<>();
      for (int i = 0; i<originCount; i++) {
        String str = inState.getString("kzz_p" + i);
        if (str!=null)
          origin.add(new KoZnaZna(str));
      } // for

      if (origin.size() != originCount)
        origin = null;
    } // if

    locked = inState.getBoolean("kzz_lock", true);
    gameView.panel().setEnabled(inState.getBoolean("kzz_enb", false));
    // A missing position restores as -1.
    qIndex = inState.getInt("kzz_pos", -1);
    correct = inState.getInt("kzz_cor", 0);
    wrong = inState.getInt("kzz_wr", 0);
    if( origin != null )
      setModels(origin);
  } // restoreState

  @Override
  public Bundle saveState(Bundle outState) {
    // models must be set, so saving requires newGame or a restore with questions to have run.
    outState.putInt("kzz_p_cnt", models.size());
    for( int i=0; i<models.size(); i++ )
      outState.putString("kzz_p" + i, models.get(i).strLine());
    outState.putBoolean("kzz_lock", locked);
    outState.putBoolean("kzz_enb", gameView.panel().isEnabled());
    outState.putInt("kzz_pos", qIndex);
    outState.putInt("kzz_cor", correct);
    outState.putInt("kzz_wr", wrong);
    return outState;
  } // saveState

  public void setModels(List<KoZnaZna> models) {
    this.models = models;
    // Re-initialises GameFlow's kzz tracker with the question count, including on restore.
    GameFlow.current().kzz().init(models.size());
  } // setModels

  //region Item click controller
  protected View.OnClickListener onItemClickListener = new View.OnClickListener() {
    final KzzController controller = KzzController.this;

    @Override
    public void onClick(final View v) {
      // Both the status and the lock are checked, and the lock is taken synchronously before any
      // posting, so a second tap during the delays is ignored.
      if( gameStatus != status3_created )
        return;
      if( controller.locked )
        return;

      controller.locked = true;

      int index = -1;
      for (int i = 0; i < gameView.panel().buttonId.length; i++) {
        if( v.getId() == gameView.panel().buttonId[i] ) {
          index = i;
          break;
        } // if
      } // for

      final int selected = index;
      mHandler.post(() -> selectButton(selected));
      // Selection shows at once; a normal answer is judged at 500 ms and the game advances at 1500
      // ms, while a skip reveals the answer at 250 ms and advances at 1250 ms.
      int delay = index==neZnamIndex ? 1250 : 1500;

      if( index==neZnamIndex ) {
        GameFlow.current().kzz().onStatus(qIndex, KZZActionType.Skip);
        mHandler.postDelayed(() -> showCorrectAnswer(), 250);
      } // if
      else {
        mHandler.postDelayed(() -> evaluateAnswer(selected), 500);
      } // else


      mHandler.postDelayed(() -> advanceAfterAnswer(), delay);
    } // onClick

    public void selectButton(int i) {
      gameView.panel().setButtonSelected(i);
    } // selectButton

    public void evaluateAnswer(int i) {
      if( controller.model.pitanja(i).correct ) {
        // The tracker is updated before the local counter and the button colour.
        GameFlow.current().kzz().onStatus(qIndex, KZZActionType.Correct);
        correct++;
        gameView.panel().setButtonOK(i);
      } // if
      else {
        GameFlow.current().kzz().onStatus(qIndex, KZZActionType.Wrong);
        controller.wrong++;
        controller.gameView.panel().setButtonError(i);
        // A wrong answer also highlights the correct option.
        showCorrectAnswer();
      } // else
    } // evaluateAnswer

    public void showCorrectAnswer() {
      controller.showCorrect();
    } // showCorrectAnswer

    public void advanceAfterAnswer() {
      controller.qIndex++;
      controller.prepareQuestion();
    } // advanceAfterAnswer

  };
  //endregion

  //region Validate boosters
  /** How many validate boosters are used, so we can determine price for each next use. */
  private int validateBoostersUsed = 0;

  /** Calculate price for current call. */
  private int getBoostersCost() {
    // Prices run 10, 12, 14 and so on as validateBoostersUsed counts 0, 1, 2.
    return validateBoostersUsed * 2 + 10;
  } // getBoostersCost

  private void acceptAnswer() {
    // Shares the answer lock, so a validation and a click cannot both score the same question.
    if( locked )
      return;
    locked = true;

    mHandler.postDelayed(() -> {
      // Counted as a normal correct answer at 250 ms, followed by the advance at 1250 ms, matching
      // the skip timing.
      GameFlow.current().kzz().onStatus(qIndex, KZZActionType.Correct);
      correct++;
      showCorrect();
    }, 250);
    mHandler.postDelayed(() -> {
      qIndex++;
      prepareQuestion();
    }, 1250);
  } // acceptAnswer

  /** Buster Validate : bustValidate **
   * For the given price value you can get one answer
   *
   * Booster Validate start at price of 10 and rise for to 2 for each next use.
   */
  private View.OnClickListener onValidateBusterClick = v -> validateBoosterAction(v);

  private void validateBoosterAction(View v) {
    if( isInputAllowed() == false || locked )
      return;
    GameBoosterButton b = gameActivity.headerBoosterSolution();
    // The button is hidden first; after a price mismatch or a failed spend it stays hidden until
    // the next question's updateBoosterValidate.
    b.setVisibility(View.INVISIBLE);
    int cost = getBoostersCost();
    if( cost != b.cost() )
      return;
    if( BoosterStore.instance().spendValidate(cost) == false )
      return;

    acceptAnswer();
    validateBoostersUsed++;
    gameUsage.boosters().add(BoosterType.Validation, cost);
  } // validateBoosterAction
  //endregion

  /** Make model for question and show it on the screen, make items visible and wait for selection. */
  final void prepareQuestion() {
    // After the game ends the status is uninitialized, so advances still queued on mHandler do
    // nothing.
    if( gameStatus != status3_created )
      return;
    gameView.panel().clearButtons();
    // With ten questions, qIndex 10 ends the game after the last indicator item is updated.
    if( qIndex >= models.size() ) {
      gameView.panel().qIndicator.updateLastItemStatus();
      endGameMessage(false);
      return;
    } // if
    gameView.panel().qIndicator.setCurrentItem(qIndex, true);
    model = models.get(qIndex);
    model.initOptions(neZnamIndex);
    showModel();


    updateBoosterValidate();
    // Unlocking comes last, so clicks cannot act on a half-drawn question.
    locked = false;
  } // prepareQuestion

  /** Force to show on user GUI correct answer. */
  final void showCorrect() {
    // Marks only the first option flagged correct.
    for( int i=0; i<model.pitanja().size(); i++ ) {
      if( model.pitanja(i).correct ) {
        gameView.panel().setButtonOK(i);
        break;
      } // if
    } // for
  } // showCorrect

  private void showModel() {
    gameView.panel().question.setText(model.pitanje().toUpperCase());
    for( int i=0; i<neZnamIndex; i++ )
      gameView.panel().buttons[i].setText(model.pitanja(i).text.toUpperCase());

    GameFlow.current().kzz().onShow(qIndex);
  } // showModel

  private void endGameMessage(boolean bIsTimeUp) {
    // onEndGame blocks input before the panel is disabled and the timer stopped.
    onEndGame();
    gameView.panel().setEnabled(false);
    stopTimer();
    gameUsage.isTimeUp(bIsTimeUp);
    gameActivity.hideBoosters();

    int nItemScore = Settings.koZnaZnaShow4options() ? 4 : 3;
    // Each correct answer earns the option count and each wrong one costs 1, while skips count for
    // neither; 7 right and 2 wrong give 26 with four options or 19 with three.
    int result = correct * nItemScore - wrong;
    result(result);
    showScoreAnimated(gameView.panel().lblPoints, result);
  } // endGameMessage

  /**
   * Update validate booster visibility and price
   */
  private void updateBoosterValidate() {
    GameBoosterButton b = gameActivity.headerBoosterSolution();
    // A button already GONE stays GONE; otherwise it is shown with the current price if the stored
    // validate count covers it.
    if (b.getVisibility() == View.GONE)
      return;

    int cost = getBoostersCost();

    if (BoosterStore.instance().getValidateCount() < cost) {
      b.setVisibility(View.GONE);
      return;
    } // if

    b.cost(cost);
    b.setVisibility(View.VISIBLE);
  } // updateBoosterValidate

  @Override
  public GameBoosterButton timeBooster() {
    return gameActivity.headerBoosterTime();
  }

  @Override
  public GameUsageKZZ getGameUsage() {
    return gameUsage;
  }

  @Override
  public long gameInterval() {
    // Passed to clearData through newGame, giving 120 ticks per game.
    return 120;
  }
}
