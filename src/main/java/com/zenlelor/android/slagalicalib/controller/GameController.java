/*
 * Base for each game screen's controller: it builds the game view by reflection from the generic
 * type argument, attaches it to a parent, and runs a once-per-tick countdown driven by TimeManager
 * callbacks. Each tick arrives through timeManagerEvent, is moved to the UI thread, and decrements
 * secondsUntilFinished. The new value is then pushed to the activity and the time booster button
 * is refreshed, or, at zero, the timer is torn down and onTimerFinish is called. Subclasses supply
 * the game, its interval, the booster button and state saving. newGame must run before startTimer,
 * so that clearData resets the countdown to gameInterval(). Every call this base class makes to
 * gameActivity is guarded against null.
 */
package com.zenlelor.android.slagalicalib.controller;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.zenlelor.android.slagalicalib.AppBase;
import com.zenlelor.android.slagalicalib.animation.AR;
import com.zenlelor.android.slagalicalib.animation.Techniques;
import com.zenlelor.android.slagalicalib.common.IGameActivity;
import com.zenlelor.android.slagalicalib.common.ScreenOrientation;
import com.zenlelor.android.slagalicalib.common.Settings;
import com.zenlelor.android.slagalicalib.common.TimeManager;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterStore;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterType;
import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.common.game.GameFlow;
import com.zenlelor.android.slagalicalib.common.game.GameType;
import com.zenlelor.android.slagalicalib.common.game.GameUsage;
import com.zenlelor.android.slagalicalib.controller.view.GameBoosterButton;
import com.zenlelor.android.slagalicalib.controller.view.GameView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;

@Keep
public abstract class GameController<T extends GameView>
    implements TimeManager.ITimeManagerEvent
{
  //region UI Thread
  /** Run the runnable on the UI thread */
  public final void runOnUiThread(Runnable ra) {
    // mUiThread is the thread that built the controller, so this assumes construction on the UI
    // thread; from any other thread the runnable is queued on mHandler, otherwise it runs
    // synchronously right away.
    if( Thread.currentThread() != mUiThread ) {
      mHandler.post(ra);
    } // if
    else {
      ra.run();
    } // else
  } // runOnUiThread
  //endregion

  //region Controller Data
  protected Context context;
  private Thread mUiThread;
  /**
   * A no-argument Handler binds to the Looper of the constructing thread, the same thread recorded
   * in mUiThread, so posted work runs there.
   */
  protected Handler mHandler = new Handler();
  public IGameActivity gameActivity;
  protected T gameView;
  //endregion

  public GameController(Context context) {
    this.context = context;
    mUiThread = Thread.currentThread();
  } // constructor

  //region Game state
  protected int gameStatus = statusUninitialized;
  /**
   * gameStatus starts uninitialized; input is allowed only in states other than uninitialized and
   * paused, and this class only ever moves back to uninitialized.
   */
  public static final int statusUninitialized = 2;
  public static final int status3_created = 3;
  public static final int status4_paused = 4;
  //endregion

  public void startTimer() {
    GameFlow.current().setTimeGameStart(game());
    // The timer registers only for a positive countdown outside training; with the initial -1111
    // (clearData not yet run) it never starts.
    if( secondsUntilFinished > 0 && GameFlow.current().gameType().isTraining() == false ) {
      if( gameActivity != null )
        gameActivity.onGameTimerInit((int) gameInterval());
      TimeManager.instance().register(this);
    } // if
  } // startTimer

  /**
   * Unregisters first so no tick can land after the end time is recorded; resetting the status
   * also blocks input and booster refreshes.
   */
  public void stopTimer() {
    TimeManager.instance().unregister(this);
    GameFlow.current().setTimeGameEnd(game());
    gameStatus = statusUninitialized;
    if( gameActivity != null )
      gameActivity.onGameTimerEnd();
  } // stopTimer

  /**
   * Produces the fixed code used in screen tracking by onResume; any game not listed maps to
   * "Unknown".
   */
  public final String getGemeCode() {
    switch( game() ) {
      case Slagalica:       return "Slagalica";
      case Numbermind:      return "MojBroj";
      case Spojnice:        return "Spojnice";
      case Mastermind:      return "Skocko";
      case KoZnaZna:        return "KoZnaZna";
      case Asocijacije:     return "Asocijacije";
      case Dodavanje:       return "Dodavanje";
      case KorakPoKorak:    return "KorakPoKorak";
      default:              return "Unknown";
    } // switch
  } // getGemeCode

  /** Create the game view from the generic type argument of the controller */
  public void createGameView() {
    // Requires the runtime class to extend GameController directly with a concrete type argument,
    // e.g. KzzController yields GameViewKzz; a deeper subclass has a plain Class as its superclass
    // and the cast fails.
    Class<?> persistentClass = (Class<?>) ((ParameterizedType)
        getClass().getGenericSuperclass()).getActualTypeArguments()[0];

    try {
      // The view class needs a public constructor taking only a Context; every reflection failure
      // is rethrown unchecked.
      gameView = (T)persistentClass.getConstructor(Context.class).newInstance(context);
    } // try
    catch(NoSuchMethodException nme ) {
      throw new RuntimeException(nme);
    } // catch
    catch( InvocationTargetException ite ) {
      throw new RuntimeException(ite);
    } // catch
    catch( IllegalAccessException ie ) {
      throw new RuntimeException(ie);
    } // catch
    catch( InstantiationException ine ) {
      throw new RuntimeException(ine);
    } // catch

  } // createGameView

  public void detach() {
    // The reference is cleared only when the view has a parent, so a view that was never added
    // stays referenced.
    if( gameView != null && gameView.getParent()!=null ) {
      ((ViewGroup)gameView.getParent()).removeView(gameView);
      gameView = null;
    } // if
  } // detach

  public void attach(ViewGroup parent) {
    if( gameView != null )
      detach();
    // A fresh view is created on every attach, so no state from an earlier view carries over.
    createGameView();
    gameView.addToParrent(parent);
  } // attach

  public void close() {
    // Unlike stopTimer, this records no end time and leaves gameStatus unchanged.
    TimeManager.instance().unregister(this);
  } // close

  public void onPause() {
    Settings.gameSoundStop();
  } // onPause

  public void onResume() {

    AppBase.instance().trackScreen("Screen-" + getGemeCode());

    Settings.init();
    // Settings.init runs first, and the sound starts 100 ms later through a new Handler on the
    // calling thread's Looper.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        Settings.gameSoundStart();
      } // run
    }, 100);
  } // onResume

  //region Time manager
  /** Number of seconds left until the game is finished.
   *  Call gameInterval() method to get full game interval.
   */
  protected long secondsUntilFinished = -1111;
  /** Remember time of using time booster last time */
  private long timeBoostersUsedTime = 0;
  /** Number of used time boosters. Used to determine price at next use. */
  protected int timeBoostersUsed = 0;
  /** Timer ticks are ignored while set */
  protected boolean isTimerPaused = false;

  /** Full game interval in seconds. */
  abstract public long gameInterval();
  /**
   * Called on the UI thread after the timer has been unregistered, the status reset and the
   * activity told the timer ended.
   */
  abstract public void onTimerFinish();
  @Override
  public void timeManagerEvent() {
    // Paused ticks are dropped rather than deferred, so the countdown simply stops while paused.
    if( isTimerPaused )
      return;
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        onTimeManagerEvent();
      } // run
    });
  } // timeManagerEvent


  private void onTimeManagerEvent() {
    secondsUntilFinished--;
    // Finishes only on the tick that brings the count to exactly zero, e.g. with an interval of 40
    // the 40th tick.
    if( secondsUntilFinished == 0 ) {
      TimeManager.instance().unregister(this);
      gameStatus = statusUninitialized;
      if( gameActivity != null )
        gameActivity.onGameTimerEnd();
      onTimerFinish();
    } // if
    else {
      updateGameTimer(secondsUntilFinished);
    } // else
  } // onTimeManagerEvent

  /**
   * Send the timer value to the activity and update time booster availability
   */
  private void updateGameTimer(long sec) {
    if (gameActivity != null) {
      gameActivity.onGameTimerValue((int) sec);
    } // if

    // The booster is offered 5 s after its last use and only when adding 5 s stays below the full
    // interval; with interval 120, 114 left gives 119 < 120 (shown) but 116 left gives 121
    // (hidden). A zero last-use time passes the first test at once.
    boolean b = System.currentTimeMillis() - timeBoostersUsedTime >= 5000
        && secondsUntilFinished + 5 < gameInterval();
    onTimeBoosterAvaile(b);
  } // updateGameTimer

  /** Timer boost is available */
  private void onTimeBoosterAvaile(boolean b) {
    // Once the game has ended, the button is left exactly as it is.
    if( gameStatus == statusUninitialized )
      return;

    GameBoosterButton timeBoosterButton = timeBooster();
    if( timeBoosterButton == null )
      return;
    if( b==false ) {
      if( timeBoosterButton.getVisibility() == View.VISIBLE )
        timeBoosterButton.setVisibility(View.INVISIBLE);
      return;
    } // if
    // Only an INVISIBLE button is re-shown, so a button set to GONE for lack of funds stays GONE
    // here.
    if( timeBoosterButton.getVisibility() != View.INVISIBLE )
      return;

    // The price grows with timeBoostersUsed through BoosterType.cost.
    int cost = BoosterType.cost(timeBoostersUsed);
    if( BoosterStore.instance().getTimeCount() < cost ) {
      timeBoosterButton.setVisibility(View.GONE);
      return;
    } // if

    timeBoosterButton.cost(cost);
    timeBoosterButton.setVisibility(View.VISIBLE);
  } // onTimeBoosterAvaile
  //endregion

  /** Get view of timer booster button */
  abstract public GameBoosterButton timeBooster();

  /** Get game usage object */
  abstract public GameUsage getGameUsage();

  private View.OnClickListener onTimeBusterClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if( isInputAllowed() == false )
        return;
      GameBoosterButton gameBoosterButton = timeBooster();
      // The button is hidden before spending; if the purchase is rejected, it stays hidden until a
      // later tick shows it again.
      gameBoosterButton.setVisibility(View.INVISIBLE);
      useTimeBooster(gameBoosterButton.cost());
    } // onClick
  };

  public boolean useTimeBooster(int requestedCost) {
    // Passing the button's displayed cost lets a stale price be rejected; here exactly interval
    // minus 5 is still accepted, e.g. interval 40 with 35 left gives 40, which is not above 40.
    if( secondsUntilFinished + 5 > gameInterval() )
      return false;
    int cost = BoosterType.cost(this.timeBoostersUsed);
    if (cost != requestedCost)
      return false;
    // The store is charged before any local change, so a failed spend leaves the counter and the
    // timer untouched.
    if( BoosterStore.instance().spendTime(cost) == false )
      return false;

    timeBoostersUsed++;
    // Starts the 5-second cooldown checked in updateGameTimer and raises the next price.
    timeBoostersUsedTime = System.currentTimeMillis();
    secondsUntilFinished += 5;
    updateGameTimer(secondsUntilFinished);
    getGameUsage().boosters().add(BoosterType.Time_5sec, cost);
    return true;
  } // useTimeBooster

  public void newGame(GameType gt) {
    // clearData resets the countdown and booster counters; timeBooster() must return a button at
    // this point.
    clearData();
    GameFlow.current().setTimeGameOpen(game());
    timeBooster().setOnClickListener(onTimeBusterClick);
  } // newGame

  abstract public Game game();

  public ScreenOrientation getScreenOrientation() {
    return ScreenOrientation.Default;
  } // getScreenOrientation

  /** Animate the score change on the given view */
  private AR.Holder arPoints;
  /**
   * Only one score animation runs at a time; a call made while one is playing is ignored,
   * including its text.
   */
  public void showScoreAnimated(final TextView tv, int result) {
    if( arPoints != null )
      return;
    // Positive scores get a plus sign: 5 shows "+5", while 0 and -2 show as is.
    tv.setText((result > 0 ? "+" : "") + result);

    arPoints = AR.with(Techniques.ScoreFade)
        .repeat(1)
        .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
        .interpolate(new AccelerateDecelerateInterpolator())
        .withListener(new Animator.AnimatorListener() {
          // Ensures scoreAnimatedFinished fires once even when a cancel is followed by an end
          // callback.
          private boolean finishReported = false;
          @Override
          public void onAnimationStart(Animator animator) {
            tv.setVisibility(View.VISIBLE);
          } // onAnimationStart
          @Override
          public void onAnimationEnd(Animator animator) {
            tv.setVisibility(View.INVISIBLE);
            arPoints = null;
            if( finishReported == false ) {
              finishReported = true;
              scoreAnimatedFinished();
            } // if
          } // onAnimationEnd
          public void onAnimationRepeat(Animator animator) {
          } // onAnimationRepeat
          @Override
          public void onAnimationCancel(Animator animator) {
            arPoints = null;
            if( finishReported == false ) {
              finishReported = true;
              scoreAnimatedFinished();
            } // if
          } // onAnimationCancel
        }).playOn(tv);
  } // showScoreAnimated

  private void scoreAnimatedFinished() {
    if( gameActivity != null )
      gameActivity.scoreAnimatedFinished(game());
  } // scoreAnimatedFinished

  public boolean isInputAllowed() {
    // Both the uninitialized and the paused states block input.
    return gameStatus != statusUninitialized && gameStatus != status4_paused;
  } // isInputAllowed

  public boolean useHeaderBoosterButtons() {
    return false;
  } // useHeaderBoosterButtons

  public void onDlgOkClick() {
    if( Settings.autoBackOnGameEnd() )
      finish();
  } // onDlgOkClick

  /** Mark the game as ended and notify the activity */
  public void onEndGame() {
    // Status is reset before the activity is notified, so input is already blocked during
    // beforeEndGame.
    gameStatus = statusUninitialized;
    if( gameActivity != null )
      gameActivity.beforeEndGame(game());
  } // onEndGame

  /** Result is sent to the GameFlow object */
  public void result(int result) {
    // The score is stored in GameFlow before afterEndGame, so the activity can read it through
    // result().
    GameFlow.current().setGameScore(game(), result);
    if( gameActivity != null )
      gameActivity.afterEndGame(game());
  } // result

  public int result() {
    return GameFlow.current().gameScore(game());
  } // result

  /**
   * Resets the countdown to the full interval and clears the animation holder so a new score
   * animation can start.
   */
  public void clearData() {
    timeBoostersUsedTime = 0;
    timeBoostersUsed = 0;
    secondsUntilFinished = gameInterval();
    arPoints = null;
  } // clearData

  /** Called when the user ends the game */
  public void onUserEndGame() {
    // One-by-one play is stopped and a score of 0 is recorded before finish.
    GameFlow.current().stopPlayOneByOne();
    result(0);
    finish();
  } // onUserEndGame

  /** Save state of the activity and game controller */
  public void onSaveInstanceState(Bundle outState) {
    // Base keys are written before saveState, so subclass keys share the same bundle; the
    // countdown is narrowed to int.
    if( outState==null )
      return;
    outState.putInt("game_secuf", (int)secondsUntilFinished);
    outState.putInt("game_status", gameStatus);

    saveState(outState);
  } // onSaveInstanceState
  /** Restore state of game and its controller */
  public abstract void restoreState(Bundle inState);
  /** Save game state to the bundle parameter */
  public abstract Bundle saveState(Bundle outState);
  /**
   * Does nothing here; onDlgOkClick and onUserEndGame rely on overrides.
   */
  public void finish() {
  } // finish
} // end of GameController
