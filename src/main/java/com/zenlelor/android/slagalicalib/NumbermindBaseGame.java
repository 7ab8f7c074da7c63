/*
 * Runs one round of a number game: first a target number and six offered numbers are picked, then
 * the player builds an arithmetic expression from them against a timer. The target's three digits
 * are picked first, then the six offered numbers. While a slot is picked, a Handler cycles random
 * values through it. Each stop, whether a tap on the input field or an automatic one, fixes the
 * slot's value from a random draw or from Bluetooth game data. Once all nine slots are fixed, the
 * play phase starts and a background NumberSolver run looks for the best reachable result. Each
 * tapped symbol passes a bracket-and-operator grammar check and is added to a list. The list is
 * evaluated after every change, and reaching the target ends the round; otherwise the timer or the
 * player ends it. Points come from the distance to the target, plus a bonus for beating the
 * solver.
 */
package com.zenlelor.android.slagalicalib;

import app.support.ValueMappers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelor.android.slagalicalib.common.Score;
import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.common.game.GameType;
import com.zenlelor.android.slagalicalib.math.ExpressionCalculator;
import com.zenlelor.android.slagalicalib.math.NumberSolver;
import com.zenlelor.android.slagalicalib.model.RndSort;
import com.zenlelor.android.slagalicalib.numbermind.game.InputNumber;
import com.zenlelor.android.slagalicalib.numbermind.game.InputOperation;
import com.zenlelor.android.slagalicalib.numbermind.game.InputSymbol;
import com.zenlelor.android.slagalicalib.remote.BluetoothGame;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class NumbermindBaseGame extends GameActivity {
    private Thread solutionCalcThread = null;

    /**
     * Slots 0-5 hold the six offered numbers and slots 6-8 show the three digits of the target
     * number.
     */
    private TextView[] txtN = new TextView[9];
    private TextView[] txtO = new TextView[6];
    private TextView txtInput, txtResult, txtSolution;
    private ImageView btnDel;

    /**
     * Built one digit at a time by setNumber while slots 6-8 are stopped, so it must be reset to 0
     * before each new round.
     */
    private int trazeni_broj = 0;
    private int[] ponudjeni_brojevi = new int[6];

    /**
     * The expression typed so far; lastInput always mirrors its last element, or is null when the
     * list is empty, and inputIsAllowed checks each new symbol against it.
     */
    private List<InputSymbol> inputList = new ArrayList<InputSymbol>();
    private InputSymbol lastInput = null;

    private Handler mHandler = new Handler();
    /**
     * Index of the slot currently being picked (6, 7, 8, then 0 to 5); 100 means no selection is
     * running, which also stops the animation and auto-stop callbacks from doing anything.
     */
    private int showNumberNo = 100;

    public abstract Activity getActivity();

    @Override
    public int getContentViewId() {
        return AppResources.layout.numbermind;
    }

    @Override
    public Game game() {
        return Game.Numbermind;
    }

    private View.OnClickListener onNumberClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onInputClick(v.getId());
        }
    };
    private View.OnClickListener onOperationClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onInputClick(v.getId());
        }
    };


    /**
     * Every 50 ms writes a fresh random value for the current slot's position into that slot,
     * until beginGame or onPause removes the callback.
     */
    private Runnable mAsyncShowNumbers = new Runnable() {
        public void run() {
            updateNumberControl(getRandomNumber());
            mHandler.postDelayed(mAsyncShowNumbers, 50);
        }
    };
    /**
     * Counts 150 ms ticks since the last stop; the tenth tick forces an automatic stop, so a slot
     * waits about 1.5 s for the player.
     */
    private Integer autoStopCounter = 0;
    private int txtInputTextColor = Color.WHITE;

    /**
     * Fades the input text toward red while counting ticks, and stops the slot by itself when the
     * count runs out.
     */
    private Runnable mAutoStopLetters = new Runnable() {
        public void run() {
            int c;
            synchronized (autoStopCounter) {
                if (++autoStopCounter > 9) {
                    autoStopCounter = 0;
                    c = txtInputTextColor;
                    stopClick();
                } else {
                    // Green and blue drop by 15 per tick, e.g. at tick 4 the colour is (255, 255,
                    // 195, 195).
                    c = Color.argb(255, 255, 255 - 15 * autoStopCounter, 255 - 15 * autoStopCounter);
                }
                txtInput.setTextColor(c);
            }
            // Reschedules itself only while offered numbers are still being picked; after the last
            // stop showNumberNo becomes 100 and the loop ends.
            if (showNumberNo < 6) {
                mHandler.postDelayed(mAutoStopLetters, 150);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        txtN[0] = (TextView) findViewById(AppResources.id.b1);
        txtN[1] = (TextView) findViewById(AppResources.id.b2);
        txtN[2] = (TextView) findViewById(AppResources.id.b3);
        txtN[3] = (TextView) findViewById(AppResources.id.b4);
        txtN[4] = (TextView) findViewById(AppResources.id.b5);
        txtN[5] = (TextView) findViewById(AppResources.id.b6);
        txtN[6] = (TextView) findViewById(AppResources.id.t1);
        txtN[7] = (TextView) findViewById(AppResources.id.t2);
        txtN[8] = (TextView) findViewById(AppResources.id.t3);

        txtO[0] = (TextView) findViewById(AppResources.id.o1);
        txtO[1] = (TextView) findViewById(AppResources.id.o2);
        txtO[2] = (TextView) findViewById(AppResources.id.o3);
        txtO[3] = (TextView) findViewById(AppResources.id.o4);
        txtO[4] = (TextView) findViewById(AppResources.id.o5);
        txtO[5] = (TextView) findViewById(AppResources.id.o6);

        txtInput = (TextView) findViewById(AppResources.id.txtInput);
        txtResult = (TextView) findViewById(AppResources.id.txtResult);
        txtSolution = (TextView) findViewById(AppResources.id.txtSolution);
        txtSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The confirm dialog opens only during play and only once something has been
                // typed; the status is checked again on Yes because the round may have ended while
                // the dialog was open.
                if (gameStatus == 3 && inputList.size() != 0) {
                    new AlertDialog.Builder(getActivity())
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle(getString(AppResources.string.dialog_confirmation))
                            .setMessage(getString(AppResources.string.str_end_game_numbemind))
                            .setPositiveButton(getString(AppResources.string.dialog_yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (gameStatus == 3) {
                                        endGameByUser();
                                    }
                                }
                            })
                            .setNegativeButton(getString(AppResources.string.dialog_no), null)
                            .show();
                }
            }
        });
        btnDel = (ImageView) findViewById(AppResources.id.btnDel);
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteInput();
            }
        });

        // Only the six offered-number slots get a click listener; the target-digit slots 6-8 are
        // never tappable.
        for (int i = 0; i < 6; i++) {
            txtN[i].setOnClickListener(onNumberClick);
            txtO[i].setOnClickListener(onOperationClick);
        }

        // In the selection phase a tap on the input field acts as the stop button, which
        // onInputClick recognises by its id.
        txtInput.setOnClickListener(onNumberClick);

        // The views must be looked up before clearScreen and NewGame run, because both write to
        // them.
        clearScreen();

        NewGame();
    }

    @Override
    public void restoreState(Bundle b) {
        // No game state is restored; an empty synchronized block.
        synchronized (this) {

        }
    }

    @Override
    public Bundle saveState(Bundle b) {
        synchronized (this) {
            return b;
        }
    }

    @Override
    public void onDestroy() {
        // Waits for the solver thread to finish before teardown, so it is not still running
        // against a destroyed activity.
        if (solutionCalcThread != null) {
            try {
                solutionCalcThread.join();
            } catch (InterruptedException e) {
            }
            solutionCalcThread = null;
        }
        // Setting 100 makes any auto-stop run that is already executing skip its reschedule.
        showNumberNo = 100;
        try {
            mHandler.removeCallbacks(mAutoStopLetters);
        } catch (Exception ex) {
        }
        try {
            mHandler.removeCallbacks(mAsyncShowNumbers);
        } catch (Exception ex) {
        }
        try {
            stopTimer();
        } catch (Exception ex) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // remove callbacks from handler, so that it is not waiting on stopped
        // activity
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the number animation only if a selection was in progress when the activity
        // paused.
        if (showNumberNo != 100) {
            // continue showing numbers in Numbermind
            mHandler.removeCallbacks(mAsyncShowNumbers);
            mHandler.postDelayed(mAsyncShowNumbers, 100);
            // The auto-stop loop runs only once the first offered number has been stopped, so it
            // is restarted only for slots 1 to 5.
            if (showNumberNo > 0 && showNumberNo < 6) {
                mHandler.removeCallbacks(mAutoStopLetters);
                mHandler.post(mAutoStopLetters);
            }
        }
    }

    // type 1 is a number, type 2 an operation; operation values 4 and 5 are the open and close bracket
    private boolean inputIsAllowed(int type, int v) {
        if (lastInput == null) {
            // the first input can only be a number or an open bracket
            return type != 2 || v == 4;
        }
        // For example "( 3 + (" passes, "3 4" is rejected as two numbers in a row, and ")(" is
        // rejected by the first bracket check.
        if (lastInput.type == type) {
            switch (type) {
                case 2:
                    // empty brackets and a close bracket directly followed by an open one are not allowed
                    if (lastInput.value == 4 && v == 5
                            || lastInput.value == 5 && v == 4)
                        return false;

                    // an arithmetic operation may follow a close bracket
                    if (lastInput.value == 5 && v < 4) return true;

                    // otherwise only a bracket may follow an operation
                    return v >= 4;
                default:
                    // only two numbers in a row not allowed
                    return false;
            }
        }
        if (type == 1 && lastInput.equal(2, 5)) {
            // a number cannot directly follow a close bracket
            return false;
        }
        // an open bracket cannot directly follow a number
        return !(lastInput.type == 1 && type == 2 && v == 4);
    }

    private void onInputClick(int id) {
        // Status 2 means the target was hit exactly, so no more input is taken.
        if (gameStatus == 2) return;
        // Status 4 is the selection phase: a tap on the input field restarts the auto-stop count
        // and stops the current slot, and other taps are ignored.
        if (gameStatus == 4 && id == AppResources.id.txtInput) {
            synchronized (autoStopCounter) {
                autoStopCounter = 0;
            }
            // The auto-stop loop is posted once, at the first offered-number slot; later taps only
            // reset its counter.
            if (showNumberNo == 0) {
                mHandler.post(mAutoStopLetters);
            }
            stopClick();
            return;
        }
        if (gameStatus == 4) return;
        InputSymbol x = null;

        // The buttons o3 and o4 map to operation values 3 and 2, so their order on screen differs
        // from the numeric order that InputOperation receives.
        if (id == AppResources.id.b1) x = new InputNumber(ponudjeni_brojevi[0]);
        else if (id == AppResources.id.b2) x = new InputNumber(ponudjeni_brojevi[1]);
        else if (id == AppResources.id.b3) x = new InputNumber(ponudjeni_brojevi[2]);
        else if (id == AppResources.id.b4) x = new InputNumber(ponudjeni_brojevi[3]);
        else if (id == AppResources.id.b5) x = new InputNumber(ponudjeni_brojevi[4]);
        else if (id == AppResources.id.b6) x = new InputNumber(ponudjeni_brojevi[5]);
        else if (id == AppResources.id.o1) x = new InputOperation(0);
        else if (id == AppResources.id.o2) x = new InputOperation(1);
        else if (id == AppResources.id.o3) x = new InputOperation(3);
        else if (id == AppResources.id.o4) x = new InputOperation(2);
        else if (id == AppResources.id.o5) x = new InputOperation(4);
        else if (id == AppResources.id.o6) x = new InputOperation(5);

        if (x != null && inputIsAllowed(x.type, x.value)) {
            inputList.add(x);
            lastInput = x;
            // Disabling a used number button keeps it from being clicked again, so each offered
            // number enters the expression at most once; DeleteInput enables it again.
            if (x.type == 1) {
                View btnCurr = findViewById(id);
                btnCurr.setEnabled(false);
                updateFocusable();
            }
            updateIputControl();
            calculateInput();
        }
    }

    private int claculatedValue = 0;
    private int lastClaculatedValue = 0;

    private void calculateInput() {
        try {
            // Integer.MIN_VALUE marks an expression that can't be evaluated, so the last valid
            // value is kept to show beside the "?" marker.
            if (claculatedValue != Integer.MIN_VALUE) {
                lastClaculatedValue = claculatedValue;
            }
            claculatedValue = ExpressionCalculator.calculateInput(inputList);
            // For example, if the last valid result was 42 and the new input can't be evaluated,
            // the field shows "42?" in red.
            if (claculatedValue == Integer.MIN_VALUE) {
                txtResult.setTextColor(getResources().getColor(AppResources.color.red_4));
                txtResult.setText(lastClaculatedValue + "?");
            } else {
                txtResult.setTextColor(getResources().getColor(AppResources.color.white));
                txtResult.setText("" + claculatedValue);
                // Reaching the target exactly ends the round at once with status 2, which blocks
                // further input.
                if (claculatedValue == trazeni_broj) {
                    gameStatus = 2;
                    onGameEndEvent();
                }
            }
        } catch (Exception e) {
            // A failed evaluation also stores the MIN_VALUE marker, so the next call won't record
            // it as the last valid value.
            txtResult.setTextColor(getResources().getColor(AppResources.color.red_1));
            txtResult.setText(lastClaculatedValue + "?");
            claculatedValue = Integer.MIN_VALUE;
        }
    }

    /**
     * The solver runs off the UI thread; setResult and getSolutionText read its best result later
     * through NumberSolver's static accessors.
     */
    private void calculateSolutions() {
        try {
            solutionCalcThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    NumberSolver.Solve(ponudjeni_brojevi, trazeni_broj);
                }
            });

            solutionCalcThread.setPriority(Thread.NORM_PRIORITY);
            solutionCalcThread.start();

        } catch (Exception e) {
        }
    }

    private void clearScreen() {
        txtInput.setText("");
        txtResult.setText("");
        // Clears and enables all nine slots, including the target digits.
        for (int i = 0; i < 9; ++i) {
            txtN[i].setText("");
            txtN[i].setEnabled(true);
            txtN[i].setGravity(Gravity.CENTER);
        }
    }

    /**
     * Rebuilds the displayed expression from each symbol's string form, and shows the confirm
     * label on txtSolution only while there is input.
     */
    private void updateIputControl() {
        String ss = "";
        for (InputSymbol sym : inputList) {
            ss += sym;
        }
        txtInput.setText(ss);
        if (inputList.size() == 0) {
            txtSolution.setText("");
        } else {
            txtSolution.setText(getText(AppResources.string.str_confirm));
        }
    }

    private void DeleteInput() {
        if (gameStatus != 3) return;
        if (inputList.size() == 0) return;
        InputSymbol x = inputList.get(inputList.size() - 1);

        if (x.type == 1) {
            // Re-enables one disabled button holding the deleted value, scanning from the last
            // slot down; with two equal offered numbers both used, slot 5 is freed before slot 2.
            for (int i = 5; i >= 0; --i) {
                if (ponudjeni_brojevi[i] == x.value) {
                    if (!txtN[i].isEnabled()) {
                        txtN[i].setEnabled(true);
                        break;
                    }
                }
            }
        }
        // lastInput must follow the new last element, or the grammar check would compare against
        // the deleted symbol.
        inputList.remove(inputList.size() - 1);
        if (inputList.size() == 0) {
            lastInput = null;
        } else {
            lastInput = inputList.get(inputList.size() - 1);
        }
        updateIputControl();
        calculateInput();
        updateFocusable();
    }

    private void startNumberAnimation() {
        mHandler.removeCallbacks(mAsyncShowNumbers);
        // Selection starts with the first target digit, slot 6.
        showNumberNo = 6;
        clearScreen();
        mHandler.postDelayed(mAsyncShowNumbers, 100);
    }

    private void updateNumberControl(int n) {
        updateNumberControl(showNumberNo, n);
    }

    private void updateNumberControl(int no, int n) {
        // Ignores calls when no slot is being picked, e.g. showNumberNo is 100.
        if (no > 8) return;
        txtN[no].setText("" + n);
    }

    private int getRandomNumber() {
        return getRandomNumber(showNumberNo);
    }

    // position 4: 10, 15 or 20; position 5: 25, 50, 75 or 100; otherwise a single digit 1-9
    public static int getRandomNumber(int no) {
        switch (no) {
            case 4:
                return 10 + 5 * RndSort.rnd.nextInt(3);
            case 5:
                return 25 * (1 + RndSort.rnd.nextInt(4));
            default:
                return (1 + RndSort.rnd.nextInt(9));
        }
    }

    private void stopClick() {
        // The slot being stopped is captured before the index advances, because the value below is
        // stored into that slot.
        int no = showNumberNo;
        if (gameStatus != 4) return;
        ++showNumberNo;
        // After slot 5 is stopped the index reaches 6 again, which marks every slot as filled.
        if (showNumberNo == 6) {
            // all numbers are selected
            // start game play
            showNumberNo = 100;
            AppBase.instance().trackEvent(getGemeCode(), "ReqNumber", "" + trazeni_broj);
        } else if (showNumberNo > 8) {
            showNumberNo = 0;
        }
        int r = 0;
        // In a Bluetooth game both sides use the numbers carried in the shared game data instead
        // of local random draws.
        if (Score.gameType() == GameType.Bluetooth) {
            r = BluetoothGame.instance().gameData().dataMojBroj[no];
        } else {
            r = getRandomNumber(no);
            AppBase.instance().trackEvent(getGemeCode(), "Number", "" + r);
        }
        updateNumberControl(no, r);
        setNumber(no, r);
        // beginGame runs only after the final slot's value has been stored.
        if (showNumberNo == 100) {
            beginGame();
        }
    }

    // positions above 5 are the digits of the requested number
    private void setNumber(int no, int v) {
        // For example, target digits 3, 4, 7 build 3, then 34, then 347.
        if (no > 5) {
            trazeni_broj = 10 * trazeni_broj + v;
        } else {
            ponudjeni_brojevi[no] = v;
        }
    }

    /**
     * Called when the expression equals the target exactly; the score is computed before it is
     * shown in the dialog.
     */
    public void onGameEndEvent() {
        stopTimer();
        setResult(true);
        showGDialog(getString(AppResources.string.str_conbination_congratulation)
                + "\nBroj poena koje ste osvojili: " + result());
        txtSolution.setText("");
    }

    private void beginGame() {
        // Status 3 is the play phase, which DeleteInput and the confirm dialog require.
        gameStatus = 3;

        mHandler.removeCallbacks(mAutoStopLetters);
        mHandler.removeCallbacks(mAsyncShowNumbers);

        // The input field stops acting as the stop button and from now on only displays the
        // expression.
        txtInput.setClickable(false);
        txtInput.setText("");
        txtInput.setTextColor(txtInputTextColor);
        // The solver starts only now, because it needs the final target and offered numbers.
        calculateSolutions();
        updateFocusable();
        startTimer();
    }

    @Override
    public long gameInterval() {
        return 100;
    }

    @Override
    public void onTimerFinish() {
        setResult(false);
        showGDialog("Isteklo je vreme!\n"
                + getSolutionText()
                + "Broj poena koje ste osvojili: "
                + result());
    }

    @Override
    public void setResult(boolean won) {
        // Scoring uses only the distance from the last evaluated value and ignores the won flag,
        // e.g. target 347 with 342 gives distance 5 and 10 points, plus 5 if the solver's best
        // distance is 6 or more.
        int new_result = 0;
        int r = Math.abs(trazeni_broj - claculatedValue);
        int s = NumberSolver.bestDist();
        if (r == 0) {
            new_result = 30;
        } else if (r == 1) {
            new_result = 20;
        } else if (r <= 5) {
            new_result = 10;
        } else if (r <= 10) {
            new_result = 5;
        } else {
            new_result = 0;
        }

        // 5 points bonus when the player gets closer than the solver
        if (r < s) new_result += 5;

        result(new_result);
    }

    /**
     * NewCustomGame must reset status and target before the animation starts, and updateFocusable
     * runs last so it sees the selection phase (showNumberNo 6).
     */
    private void NewGame() {
        NewCustomGame();
        startNumberAnimation();
        txtInput.setText(getString(AppResources.string.str_stop));
        txtInput.setClickable(true);
        updateFocusable();
    }

    private void updateFocusable() {
        // Focus changes apply only to TV configurations, where focus drives the input.
        if (!AppBase.instance().getBaseConfiguration().isTV()) return;

        // During selection only the input field, the stop control, can take focus; during play
        // only enabled buttons, the delete button and the confirm label can.
        if (showNumberNo < 100) {
            // not started
            for (int i = 0; i < 6; i++) {
                txtN[i].setFocusable(false);
            }
            for (TextView s : txtO) {
                s.setFocusable(false);
            }
            txtInput.setFocusable(true);
            txtSolution.setFocusable(false);
            btnDel.setFocusable(false);
        } else {
            // started
            for (int i = 0; i < 6; i++) {
                txtN[i].setFocusable(txtN[i].isEnabled());
            }
            for (TextView s : txtO) {
                s.setFocusable(s.isEnabled());
            }
            txtInput.setFocusable(false);
            txtSolution.setFocusable(true);
            btnDel.setFocusable(true);
        }
    }

    /**
     * Status 4 puts input handling into selection mode.
     */
    private void NewCustomGame() {
        if (solutionCalcThread != null) {
            solutionCalcThread = null;
        }
        inputList.clear();
        lastInput = null;
        trazeni_broj = 0;
        gameStatus = 4;
    }

    /**
     * Also writes the solver's best expression and value into txtSolution; the message prefix
     * depends on whether the solver reached the target exactly.
     */
    public String getSolutionText() {
        String s = NumberSolver.best() + " = " + NumberSolver.bestVal();
        txtSolution.setText(s);
        s += "\n";
        if (NumberSolver.bestDist() == 0) {
            s = ValueMappers.concat("Imamo ta" + "\u010D" + "an broj:\n", s);
        } else {
            s = "Na" + "\u0161" + " broj je " + NumberSolver.bestVal() + ":\n"
                    + s;
        }
        return s;
    }

    /**
     * Ends play at the player's request and scores whatever the expression currently evaluates to.
     */
    private void endGameByUser() {
        stopTimer();
        setResult(false);
        showGDialog(getSolutionText() + "\nBroj poena koje ste osvojili: " + result());
    }
}
