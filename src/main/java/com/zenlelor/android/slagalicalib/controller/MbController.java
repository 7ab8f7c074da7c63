/*
 * Runs one round of a number puzzle. Nine values are either drawn locally or taken from the
 * Bluetooth game data in multiplayer: six offered numbers and three digits that form the target. A
 * 2-second shuffle animation plays before they are shown. Once play starts, a background thread
 * runs NumberSolver while the player builds an expression from number and operation buttons; each
 * symbol is checked by inputIsAllowed, appended to inputList and re-evaluated by
 * ExpressionCalculator. The round ends when the expression equals the target, when the player
 * confirms, or when the timer expires, and endGameMessage scores the player's distance against the
 * solver's best. gameStatus tracks the phases (4 reveal, 3 play, 2 exact hit), and a single
 * Handler carries all delayed work, which onPause, close and onDestroy clear.
 */
package com.zenlelor.android.slagalicalib.controller;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenlelor.android.slagalicalib.AppBase;
import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterStore;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterType;
import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.common.game.GameFlow;
import com.zenlelor.android.slagalicalib.common.game.GameType;
import com.zenlelor.android.slagalicalib.common.game.GameUsage;
import com.zenlelor.android.slagalicalib.controller.view.GameBoosterButton;
import com.zenlelor.android.slagalicalib.controller.view.GameViewMb;
import com.zenlelor.android.slagalicalib.controller.view.MbView;
import com.zenlelor.android.slagalicalib.math.ExpressionCalculator;
import com.zenlelor.android.slagalicalib.math.NumberSolver;
import com.zenlelor.android.slagalicalib.model.RndSort;
import com.zenlelor.android.slagalicalib.numbermind.game.InputNumber;
import com.zenlelor.android.slagalicalib.numbermind.game.InputOperation;
import com.zenlelor.android.slagalicalib.numbermind.game.InputSymbol;
import com.zenlelor.android.slagalicalib.remote.BluetoothGame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MbController extends GameController<GameViewMb> {
    private static final String TAG = "MbController";

    /**
     * Index of the slot being revealed on its own; 100 means none. updateNumberControl ignores
     * indices above 8, so while this holds 100, writes to it do nothing.
     */
    private int showNumberNo = 100;
    /**
     * When drawn locally, slots 0–3 hold 1..9, slot 4 holds 10, 15 or 20, slot 5 holds 25, 50, 75
     * or 100, and slots 6–8 hold the target's digits. Only slots 0–5 are offered as buttons.
     */
    private int trazeni_broj = 0, ponudjeni_brojevi[] = new int[9];
    private GameUsage gameUsage;

    public MbController(Context context) {
        super(context);
    }

    @Override
    public void newGame(GameType gameType) {
        super.newGame(gameType);

        // Usage record for this round; the time-up flag and booster spending are written into it.
        gameUsage = GameFlow.current().mb();

        gameActivity.headerBoosterSolution().setOnClickListener( onValidateBusterClick);

        gameView.panel().setListener(viewListener);
        gameView.panel().clearScreen();

        // Runs after the listener and clearScreen calls above because it immediately starts
        // writing shuffle values into the panel's number views.
        newGame();
    }

    @Override
    public void onTimerFinish() {
        // Timer expiry ends the round with the time-up flag set.
        endGameMessage(true);
    }

    @Override
    public GameUsage getGameUsage() {
        return gameUsage;
    }

    @Override
    public void onUserEndGame() {
        super.onUserEndGame();
        stopTimer();
        // A round the user ends is recorded as not timed out.
        gameUsage.isTimeUp(false);
        gameActivity.hideBoosters();
    }

    @Override
    public GameBoosterButton timeBooster() {
        return gameActivity.headerBoosterTime();
    }

    @Override
    public long gameInterval() {
        return 100L;
    }

    private void newGame() {
        if (solutionCalcThread != null) {
            solutionCalcThread = null;
        }

        // Status 4 marks the reveal phase: number clicks need status 3 and are ignored, and
        // onPause uses this value to decide whether to replay the reveal.
        gameStatus = 4;

        for (int i = 0; i < 9; i++) {
            // The real values go into ponudjeni_brojevi now, while the shuffle only changes the
            // displayed text.
            int broj = GameFlow.current().gameType().isMultiplayer() ? BluetoothGame.instance().gameData().dataMojBroj[i] : getRandomNumber(i);
            setNumber(i, broj);
        }
        startAllNumberAnimation();

        // kasnjenje od nekoliko sekundi
        mHandler.postDelayed(() -> startNewGame(), 2000L);
    }

    private void startNewGame() {

        // Stops the shuffle first; otherwise its next 50 ms tick would overwrite the real numbers
        // written below.
        mHandler.removeCallbacks(mAsyncShowAllNumbers);

        for (int i = 0; i < 9; i++) {
            updateNumberControl(i, ponudjeni_brojevi[i]);
        }

        beginGame();
    }

    private void beginGame() {
        // Status 3 is the play phase, in which number clicks, deletes and confirm are accepted.
        gameStatus = 3;

        mHandler.removeCallbacks(mAutoStopLetters);
        mHandler.removeCallbacks(mAsyncShowNumbers);

        ((MbView)gameView.panel()).txtInput.setTextColor(txtInputTextColor);
        ((MbView)gameView.panel()).txtInput.setVisibility(View.VISIBLE);
        gameView.panel().operationVisible(true);

        // The solver starts only here, once all nine values and trazeni_broj are final;
        // endGameMessage reads its results later.
        calculateSolutions();
        updateFocusable();

        startTimer();
    }

    private int getRandomNumber() {
        return getRandomNumber(showNumberNo);
    }

    /**
     * Each slot has its own range. For example, slot 4 computes nextInt(3)*5+10, so draws 0, 1 and
     * 2 give 10, 15 and 20; every index other than 4 and 5, including 100, gives a single digit.
     */
    public static int getRandomNumber(int showNumberNo) {
        switch (showNumberNo) {
            case 4:
                // 10 ili 15 ili 20
                return RndSort.rnd.nextInt(3) * 5 + 10;

            case 5:
                //25 (1/4) -> 1..4 * 25
                return (RndSort.rnd.nextInt(4) + 1) * 25;

            default:
                // 1..9
                return RndSort.rnd.nextInt(9) + 1;
        }
    }

    private void setNumber(int showNumberNo, int number) {
        // Slots above 5 are appended as decimal digits, so trazeni_broj must be 0 before slot 6 is
        // set; clearData resets it. For example, digits 4, 7 and 2 give 4, then 47, then 472.
        if (showNumberNo > 5) {
            trazeni_broj = trazeni_broj * 10 + number;
        }
        ponudjeni_brojevi[showNumberNo] = number;
    }

    private View.OnClickListener onValidateBusterClick = this::validateClick;

    /**
     * Pays for one check of the current expression. The button is hidden first. The charge goes
     * through only if the price computed from the validations already used still equals the price
     * on the button and the store can spend it. The value is cached under the expression text,
     * with Integer.MIN_VALUE when it cannot be evaluated.
     */
    private void validateClick(View view) {
        if ( !isInputAllowed()) {
            return;
        }

        GameBoosterButton gbb = gameActivity.headerBoosterSolution();
        gbb.setVisibility( View.INVISIBLE);
        int cost = BoosterType.cost( validateBoostersUsed);

        // A mismatch means the button shows a stale price, so nothing is charged.
        if ( cost != gbb.cost()) {
            return;
        }

        if ( !BoosterStore.instance().spendValidate( cost)) {
            return;
        }

        validateBoostersUsed++;
        gameUsage.boosters().add( BoosterType.Validation, cost);

        String input = getInputInputText();

        int value = calculatedInput();
        // The key is the displayed text, so deleting and re-entering the same symbols shows the
        // value again without another charge.
        boosterCache.put(input, value);

        updateIputControl();
    }

    /**
     * Set when the app pauses during the reveal, so the reveal can be replayed on resume.
     */
    private boolean revealPaused = false;

    @Override
    public void onResume() {
        super.onResume();
        if (revealPaused) {
            revealPaused = false;
            // onPause removed the pending startNewGame, so the shuffle and the delayed start are
            // posted again; ponudjeni_brojevi is untouched, so the same numbers appear afterwards.
            startAllNumberAnimation();
            mHandler.postDelayed(() -> startNewGame(), 2000L);
        }
    }

    @Override
    public void onPause() {
        // Drops every pending callback, including the delayed startNewGame and the animations.
        // If the numbers were being revealed, onResume posts the reveal again.
        revealPaused = revealPaused || gameStatus == 4;
        mHandler.removeCallbacksAndMessages( null);
    }

    @Override
    public void clearData() {
        // Resets per-round state; showNumberNo returns to 100 and trazeni_broj to 0, which
        // setNumber depends on.
        super.clearData();

        gameView.panel().clearScreen();

        validateBoostersUsed = 0;
        boosterCache.clear();;
        showNumberNo = 100;

        trazeni_broj = 0;
        ponudjeni_brojevi = new int[9];

        // A fresh empty list is needed because the click handlers and getInputInputText iterate it
        // directly.
        inputList = new ArrayList<>();
        lastInput = null;
        calculatedValue = lastCalculatedValue = 0;

        autoStopCounter = 0;
        txtInputTextColor = Color.WHITE;
    }

    @Override
    public void restoreState(Bundle outState) {
        // Only checks for a null bundle; no round state is read back.
        synchronized (this) {
            if (outState == null)
                return;
        }
    }

    @Override
    public Bundle saveState(Bundle outState) {
        // Adds nothing to the bundle and returns it as passed.
        synchronized (this) {
        }
        return outState;
    }

    public void onDestroy() {
        if (solutionCalcThread != null) {
            try {
                // join blocks until the solver finishes; an interrupt is ignored, and the
                // reference is dropped either way.
                solutionCalcThread.join();
            } catch (InterruptedException e) {}
            solutionCalcThread = null;
        }

        showNumberNo = 100;

        // Each step is wrapped on its own so a failure in one still lets the later removals and
        // stopTimer run.
        try {
            mHandler.removeCallbacks(mAutoStopLetters);
        } catch (Exception no) {
        }
        try {
            mHandler.removeCallbacks(mAsyncShowNumbers);
        } catch (Exception no) {
        }
        try {
            mHandler.removeCallbacks(mAsyncShowAllNumbers);
        } catch (Exception no) {
        }
        try {
            stopTimer();
        } catch (Exception no) {
        }
    }

    @Override
    public Game game() {
        return Game.Numbermind;
    }

    @Override
    public void close() {
        super.close();
        // Clearing the flag keeps onResume from replaying the reveal after the controller is
        // closed.
        revealPaused = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    private void updateFocusable() {
        // Focus is managed only when the configuration reports a TV.
        if (!AppBase.instance().getBaseConfiguration().isTV()) {
            return;
        }

        // While a slot is being revealed, only the input field takes focus. Otherwise number and
        // operation buttons are focusable only if enabled, so numbers already used are skipped,
        // and the delete button can take focus.
        if (showNumberNo < 100) {
            // update stop buttons, unfocusable
            for (int no = 0; no < 6; no++) {
                gameView.panel().txtN(no).setFocusable(false);
            }

            for (int no = 0; no < 6; no++) {
                gameView.panel().txtN(no).setFocusable(false);
            }

            ((MbView)gameView.panel()).txtInput.setFocusable(true);
            ((MbView)gameView.panel()).btnDel.setFocusable(false);
        } else {
            // update stop buttons, focusable only if enabled
            for (int no = 0; no < 6; no++) {
                gameView.panel().txtN(no).setFocusable(gameView.panel().txtN(no).isEnabled());
            }

            // update operation buttons, focusable only if enabled
            for (int no = 0; no < 6; no++) {
                View txtOper = gameView.panel().txtO(no);
                txtOper.setFocusable(txtOper.isEnabled());
            }

            ((MbView)gameView.panel()).txtInput.setFocusable(false);
            ((MbView)gameView.panel()).btnDel.setFocusable(true);
        }
    }

    //------------------------------------------------------------------------

    private void endGameMessage(boolean b) {
        // b is the time-up flag, passed on to gameUsage.
        onEndGame();
        stopTimer();

        gameUsage.isTimeUp(b);
        gameActivity.hideBoosters();

        showUserResult();

        // Scores by distance to the target. For example, with target 472 and a result of 468, best
        // is 4, which falls in the band up to 5 and earns 10 points; if NumberSolver's best
        // distance is 6, the player beat it and gets 15.
        int best = Math.abs(trazeni_broj - calculatedValue);
        // The solver's smallest distance to the target, produced by the thread started in
        // beginGame.
        int nalazenjeNajblizeg = NumberSolver.bestDist();

        // CALC RESULT
        int points;
        if (best == 0) {
            points = 30;
        } else if (best == 1) {
            points = 20;
        } else if (best <= 5) {
            points = 10;
        } else if (best <= 10) {
            points = 5;
        } else {
            points = 0;
        }

        // The bonus needs a strictly smaller distance, so a tie, including both sides being exact,
        // earns nothing.
        if (best < nalazenjeNajblizeg) {
            points += 5;
        }

        result(points);


        // Shows the solver's best expression and its value under the player's own result.
        String message = NumberSolver.best() + " = " + NumberSolver.bestVal();
        ((MbView)gameView.panel()).txtSolution.setText(message);
        if (NumberSolver.bestDist() == 0) {
            ((MbView)gameView.panel()).lblInfo.setText("Imamo tačan broj");
        } else {
            ((MbView)gameView.panel()).lblInfo.setText("Naš broj je");
        }
        ((MbView)gameView.panel()).btnPotvrdi.setVisibility(View.INVISIBLE);
        ((MbView)gameView.panel()).btnDel.setVisibility(View.INVISIBLE);
        gameView.panel().operationVisible(false);
        ((MbView)gameView.panel()).txtSolution.setVisibility(View.VISIBLE);
        ((MbView)gameView.panel()).lblInfo.setVisibility(View.VISIBLE);

        showScoreAnimated(((MbView)gameView.panel()).lblPoints, points);
    }

    //------------------------------------------------------------------------
    // ANIMATION
    //------------------------------------------------------------------------


    private void startNumberAnimation() {
        mHandler.removeCallbacks(mAsyncShowNumbers);

        showNumberNo = 6;
        mHandler.postDelayed(mAsyncShowNumbers, 100L);
    }

    /**
     * All delayed work goes through this one Handler, so a single removeCallbacksAndMessages(null)
     * cancels the shuffles, the delayed start and any self-reposting runnable.
     */
    private Handler mHandler = new Handler();

    private Integer autoStopCounter;
    private int txtInputTextColor;


    private void startAllNumberAnimation() {
        mHandler.removeCallbacks(mAsyncShowAllNumbers);
        // The first shuffle tick comes 150 ms after the call.
        mHandler.postDelayed(mAsyncShowAllNumbers, 150L);
    }

    /**
     * Reposts itself every 50 ms with fresh values in each slot's range until startNewGame,
     * onPause, close or onDestroy removes it.
     */
    private final Runnable mAsyncShowAllNumbers = new Runnable() {
        @Override
        public void run() {
            for (int no = 0; no < 9; no++) {
                updateNumberControl(no, getRandomNumber(no));
            }

            mHandler.postDelayed(mAsyncShowAllNumbers, 50L);
        }
    };

    /**
     * Shuffles only the slot in showNumberNo, using that slot's range; at the 100 sentinel the
     * write is ignored.
     */
    private Runnable mAsyncShowNumbers = new Runnable() {
        @Override
        public void run() {
            updateNumberControl(showNumberNo, getRandomNumber());

            mHandler.postDelayed(mAsyncShowNumbers, 50L);
        }
    };

    /**
     * Each 150 ms tick raises the counter and fades the input text toward red by lowering green
     * and blue by 15 per step; for example, a count of 3 gives argb(255, 255, 210, 210). On the
     * tenth tick the counter resets and stopClick runs. The runnable reposts only while
     * showNumberNo is below 6.
     */
    private Runnable mAutoStopLetters = new Runnable() {
        @Override
        public void run() {
            synchronized (autoStopCounter) {
                int color = txtInputTextColor;
                autoStopCounter++;
                if (autoStopCounter > 9) {
                    autoStopCounter = 0;
                    stopClick();
                } else {
                    color = Color.argb(255, 255, 255 - autoStopCounter * 15, 255 - autoStopCounter * 15);
                }
                ((MbView)gameView.panel()).txtInput.setTextColor(color);
            }

            if (showNumberNo < 6) {
                mHandler.postDelayed(mAutoStopLetters, 150L);
            }
        }
    };

    private void stopClick() {
        // The slot written at the end is the one held before the increment below, kept in this
        // local variable.
        int showNumberNo = this.showNumberNo;

        if (gameStatus != 4) return;
        // Reaching 6 ends the reveal: the 100 sentinel is set and play begins. Going past 8 wraps
        // to 0.
        if (++this.showNumberNo == 6) {
            this.showNumberNo = 100;
            beginGame();

            AppBase.instance().trackEvent(getGemeCode(), "ReqNumber", "" + trazeni_broj);
        } else {
            if (this.showNumberNo > 8) {
                this.showNumberNo = 0;
            }
        }

        int v;
        if (GameFlow.current().gameType().isMultiplayer()) {
            v = BluetoothGame.instance().gameData().dataMojBroj[showNumberNo];
        } else {
            v = getRandomNumber(showNumberNo);
            AppBase.instance().trackEvent(getGemeCode(), "Number", "" + v);
        }
        updateNumberControl(showNumberNo, v);
    }

    private void updateNumberControl(int showNumberNo, int number) {
        // Indices above 8, such as the 100 sentinel, are ignored.
        if (showNumberNo > 8) {
            return;
        }
        gameView.panel().txtN(showNumberNo).setText("" + number);
    }

    private void updateNumberControl(int number) {
        updateNumberControl(showNumberNo, number);
    }


    //---------------------------------------------------------------------------
    // TAB
    //---------------------------------------------------------------------------

    private MbView.IMbViewListener viewListener = new MbView.IMbViewListener() {

        @Override
        public void onNumberClick(TextView view, int position) {
            // Numbers are accepted only in the play phase.
            if (gameStatus != 3) {
                return;
            }

            InputSymbol input = null;
            int id = view.getId();

            // Buttons b1..b6 map to offered slots 0..5; any other id leaves input null, which
            // handleInput ignores.
            if (id == AppResources.id.b1) {
                input = new InputNumber( ponudjeni_brojevi[0]);
            }
            else if (id == AppResources.id.b2) {
                input = new InputNumber( ponudjeni_brojevi[1]);
            }
            else if (id == AppResources.id.b3) {
                input = new InputNumber( ponudjeni_brojevi[2]);
            }
            else if (id == AppResources.id.b4) {
                input = new InputNumber( ponudjeni_brojevi[3]);
            }
            else if (id == AppResources.id.b5) {
                input = new InputNumber( ponudjeni_brojevi[4]);
            }
            else if (id == AppResources.id.b6) {
                input = new InputNumber( ponudjeni_brojevi[5]);
            }

            handleInput( view, input);
        }

        @Override
        public void onOperationClick(TextView view, int position) {
            InputSymbol input = null;
            int id = view.getId();

            // The mapping is not in button order: o3 sends code 3 and o4 sends code 2, while o5
            // and o6 send the parentheses, 4 and 5.
            if (id == AppResources.id.o1) {
                input = new InputOperation( 0);
            }
            else if (id == AppResources.id.o2) {
                input = new InputOperation( 1);
            }
            else if (id == AppResources.id.o3) {
                input = new InputOperation( 3);
            }
            else if (id == AppResources.id.o4) {
                input = new InputOperation( 2);
            }
            else if (id == AppResources.id.o5) {
                input = new InputOperation( 4);
            }
            else if (id == AppResources.id.o6) {
                input = new InputOperation( 5);
            }

            handleInput( view, input);
        }

        @Override
        public void onConfirmButtonClick() {
            // Confirm needs the play phase and at least one symbol.
            if (gameStatus == 3 && inputList.size() > 0) {
                endGameMessage(false);
            }
        }

        @Override
        public void onDelClick() {
            if (gameStatus != 3) {
                return;
            }

            if (inputList.size() == 0) {
                return;
            }

            InputSymbol symbol = inputList.get( inputList.size() - 1);
            // For a number, the button holding that value is enabled again. The search runs from
            // slot 5 down and takes the first disabled match, so with two equal values the higher
            // slot is freed first; both buttons carry the same value.
            if (symbol.type == 1) {
                for (int no = 5; no >= 0; no--) {
                    if (ponudjeni_brojevi[no] == symbol.value && !gameView.panel().txtN(no).isEnabled()) {
                        gameView.panel().txtN(no).setEnabled(true);
                        gameView.panel().txtN(no).setTextColor(((MbView)gameView.panel()).COLOR_ENABLE);
                        break;
                    }
                }
            }

            inputList.remove( inputList.size() - 1);

            // lastInput must track the list's tail, because inputIsAllowed judges the next symbol
            // against it.
            if (inputList.size() == 0) {
                lastInput = null;
            } else {
                lastInput = inputList.get( inputList.size() - 1);
            }

            updateIputControl();
            updateBoosterValidate();
            // Deleting can also end the round if the shortened expression equals the target.
            showCalculatedInput();
            updateOperationVisibility();
            updateFocusable();
        }

        private void handleInput( TextView view, InputSymbol input) {
            if (input == null) {
                return;
            }

            if ( !inputIsAllowed( input.type, input.value)) {
                return;
            }

            inputList.add( input);
            lastInput = input;

            // Each offered number can be used once; its button stays disabled until onDelClick
            // frees it.
            if (input.type == 1) {
                view.setEnabled(false);
                view.setTextColor(((MbView)gameView.panel()).COLOR_DISABLE);
                updateFocusable();
            }

            updateIputControl();
            updateBoosterValidate();
            updateOperationVisibility();
            // The round may end here if the new expression equals the target.
            showCalculatedInput();
            updateFocusable();
        }

        private void updateOperationVisibility() {
            // Confirm and delete are shown only while the expression has at least one symbol.
            boolean b = inputList.size() > 0;
            ((MbView)gameView.panel()).btnPotvrdi.setVisibility( b ? View.VISIBLE : View.INVISIBLE);
            ((MbView)gameView.panel()).btnDel.setVisibility( b ? View.VISIBLE : View.INVISIBLE);
        }
    };

    //---------------------------------------------------------------------------
    // INPUT
    //---------------------------------------------------------------------------

    private List<InputSymbol> inputList;
    private InputSymbol lastInput;


    // symbol type 1 is a number, type 2 an operation; operations 4 and 5 are the parentheses
    private boolean inputIsAllowed( int type, int value) {
        // The first symbol must be a number or operation 4, so 4 is the opening parenthesis and 5
        // the closing one.
        if (lastInput == null) {
            if (type == 2 && value != 4) {
                return false;
            }
            return true;
        }

        if (lastInput.type == type) {
            // For two operations in a row, "(" followed by ")" and ")" followed by "(" are
            // rejected. An arithmetic operation (below 4) is accepted only right after ")", and a
            // parenthesis may follow any other operation. Two numbers in a row are never allowed.
            if (type == 2) {
                if (lastInput.value == 4 && value == 5) {
                    return false;
                }

                if (lastInput.value == 5 && value == 4) {
                    return false;
                }

                if (lastInput.value == 5 && value < 4) {
                    return true;
                }

                // Operacije ne dozvoljavaju novu operaciju, osvim ako je ) ili (
                if (value < 4) {
                    return false;
                }

                return true;
            } else {
                // Isti tipovi osim operacija (2 broja)
                return false;
            }
        }

        // For mixed types, a number cannot follow ")" and "(" cannot follow a number; every other
        // mix passes, so "( 3 + 4 )" is accepted symbol by symbol.
        if (type == 1 && lastInput.equal( 2, 5)) {
            return false;
        }

        if (lastInput.type == 1 && type == 2 && value == 4) {
            return false;
        }

        return true;
    }

    private void updateIputControl() {
        String input  = getInputInputText();

        // If this exact text was validated earlier, it is shown with its value on the yellow
        // background; otherwise the normal background is restored.
        Integer test = boosterCache.get( input);
        if (test != null) {
            input = input + " = " + test;
            ((MbView)gameView.panel()).txtInput.setBackgroundResource( AppResources.drawable.nbg_rs_yellow);
        } else {
            ((MbView)gameView.panel()).txtInput.setBackgroundResource( AppResources.drawable.nbg_rs_normal);
        }

        ((MbView)gameView.panel()).txtInput.setText( input);
    }

    //---------------------------------------------------------------------------
    // CALCULATE
    //---------------------------------------------------------------------------

    private void calculateSolutions() {
        try {
            // The solver runs off the UI thread with the offered numbers and the target; an
            // exception while starting it is swallowed.
            solutionCalcThread = new Thread( new Runnable() {
                @Override
                public void run() {
                    NumberSolver.Solve(ponudjeni_brojevi, trazeni_broj);
                }
            });
            solutionCalcThread.setPriority( Thread.NORM_PRIORITY);
            solutionCalcThread.start();
        } catch (Exception ex) {
        }
    }

    /**
     * onDestroy joins this thread, while newGame only drops the reference.
     */
    private Thread solutionCalcThread = null;

    /**
     * calculatedValue is the current expression's value, or Integer.MIN_VALUE when it cannot be
     * evaluated; lastCalculatedValue keeps the last valid value.
     */
    private int calculatedValue = 0, lastCalculatedValue = 0;

    private void showCalculatedInput() {
        try {
            // The MIN_VALUE marker is skipped so lastCalculatedValue always holds a real result.
            if (calculatedValue != Integer.MIN_VALUE) {
                lastCalculatedValue = calculatedValue;
            }

            calculatedValue = ExpressionCalculator.calculateInput( inputList);

            // Hitting the target ends the round at once with status 2, without waiting for
            // confirm.
            if (calculatedValue != Integer.MIN_VALUE && calculatedValue == trazeni_broj) {
                gameStatus = 2;
                endGameMessage(false);
            }
        } catch (Exception ex) {
            // Any exception from the calculator is stored as the MIN_VALUE marker.
            calculatedValue = Integer.MIN_VALUE;
        }
    }

    private String getInputInputText() {
        String input = "";
        for ( InputSymbol symbol: inputList) {
            // Joins each symbol's text; an empty list gives an empty string.
            input += symbol;
        }
        return input;
    }

    private void showUserResult() {
        String input = getInputInputText();

        // "?" is shown for an empty expression or one that cannot be evaluated.
        if ( !TextUtils.isEmpty( input)) {
            input += " = " +
                    (calculatedValue != Integer.MIN_VALUE ? Integer.toString(calculatedValue) : "?");
        } else {
            input = "?";
        }

        ((MbView)gameView.panel()).txtInput.setText( input);
    }

    //---------------------------------------------------------------------------
    // BOOSTER
    //---------------------------------------------------------------------------

    private Map<String, Integer> boosterCache = new HashMap<>();
    /**
     * Number of validations bought this round; BoosterType.cost turns it into the next price.
     */
    private int validateBoostersUsed = 0;

    private void updateBoosterValidate() {
        GameBoosterButton btnValidate = gameActivity.headerBoosterSolution();
        // Once this method sets the button to GONE, it returns early here and leaves it hidden.
        if ( btnValidate.getVisibility() == View.GONE) {
            return;
        }

        btnValidate.setVisibility( View.INVISIBLE);
        // A price is offered only for at least three symbols that evaluate to a value.
        if ( inputList.size() < 3) {
            return;
        }

        int value = calculatedInput();
        if ( value == Integer.MIN_VALUE) {
            return;
        }

        int cost = BoosterType.cost( validateBoostersUsed);
        // When the store holds fewer validations than the price, the button is removed instead of
        // just hidden.
        if (BoosterStore.instance().getValidateCount() < cost) {
            btnValidate.setVisibility( View.GONE);
            return;
        }

        btnValidate.cost( cost);
        btnValidate.setVisibility( View.VISIBLE);
    }

    /**
     * Evaluates without touching calculatedValue, so a booster check cannot change the score or
     * end the round.
     */
    private int calculatedInput() {
        try {
            return ExpressionCalculator.calculateInput( inputList);
        } catch (Exception e) {
            return Integer.MIN_VALUE;
        }
    }
}
