/*
 * Runs a guessing game in which the player tries to find a secret combination of four symbols. The
 * secret comes from Bluetooth game data in multiplayer and is random in a local game. Each
 * submitted row is scored by UserInput against that secret. A paid validation booster can check
 * the current row before it is submitted. newGame(GameType) wires the listeners, clears the panel,
 * picks the secret and starts the timer. Panel events then arrive through viewListener, and a
 * solved row, the last row or the timer's end leads to endGameMessage, which scores and reveals
 * the secret.
 */
package com.zenlelor.android.slagalicalib.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenlelor.android.slagalicalib.AppBase;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterStore;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterType;
import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.common.game.GameFlow;
import com.zenlelor.android.slagalicalib.common.game.GameType;
import com.zenlelor.android.slagalicalib.common.game.GameUsage;
import com.zenlelor.android.slagalicalib.common.game.GameUsageWithActions;
import com.zenlelor.android.slagalicalib.common.game.SKOActionType;
import com.zenlelor.android.slagalicalib.controller.view.GameBoosterButton;
import com.zenlelor.android.slagalicalib.controller.view.GameViewSko;
import com.zenlelor.android.slagalicalib.controller.view.SkoView;
import com.zenlelor.android.slagalicalib.mastermind.game.SymbolType;
import com.zenlelor.android.slagalicalib.model.RndSort;
import com.zenlelor.android.slagalicalib.remote.BluetoothGame;
import com.zenlelor.android.slagalicalib.view.SkoRow;

import java.util.HashMap;
import java.util.Map;

public class SkoController extends GameController<GameViewSko> {

    private SkoView gamePanel;

    /**
     * Four slots for the secret, overwritten by NewCombination or NewBtCombination at each new
     * game; its length is what endGameMessage and onSuggestionClick compare against to detect a
     * solved row.
     */
    private SymbolType[] combination = new SymbolType[]{SymbolType.Empty, SymbolType.Empty, SymbolType.Empty, SymbolType.Empty};

    private GameUsageWithActions<SKOActionType> gameUsage;

    /**
     * Holds the result of the last submitted row, which endGameMessage reads for scoring, plus the
     * cache of booster results.
     */
    private UserInput userInput = new UserInput();
    /**
     * how many times user used booster (validate), in this game
     */
    private int validateBoostersUsed = 0;

    public SkoController(Context context) {
        super(context);
    }

    @Override
    public long gameInterval() {
        return 120;
    }

    @Override
    public Game game() {
        return Game.Mastermind;
    }

    @Override
    public GameUsage getGameUsage() {
        return gameUsage;
    }

    @Override
    public void newGame(GameType gameType) {
        super.newGame(gameType);

        gameUsage = GameFlow.current().sko();

        // add listeners
        gameActivity.headerBoosterSolution().setOnClickListener(onValidateBusterClick);

        gameView.panel().setListener(viewListener);

        gameView.panel().clearScreen();
        // gamePanel must be assigned before newGame() below, because setFocusableRow dereferences
        // it.
        gamePanel = gameView.panel();

        newGame();

        gameStatus = 3;
        startTimer();
    }

    private void newGame() {
        if (GameFlow.current().gameType().isMultiplayer())
            NewBtCombination();
        else
            NewCombination();  // zadaje random komb.

        setFocusableRow();
    }

    @Override
    public void onUserEndGame() {
        super.onUserEndGame();
        stopTimer();
        gameUsage.isTimeUp(false);
        gameActivity.hideBoosters();
    }

    @Override
    public void onTimerFinish() {
        endGameMessage(true, false);
    }

    @Override
    public GameBoosterButton timeBooster() {
        return gameActivity.headerBoosterTime();
    }

    /**
     * Clears the screen and all data of the current game.
     */
    @Override
    public void clearData() {
        super.clearData();
        gameView.panel().clearScreen();
        userInput.reinit();
        validateBoostersUsed = 0;
    }

    /**
     * Restore game state; nothing is restored.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        synchronized (this) {
        }

    }

    /**
     * Save game state; nothing is saved, the bundle is returned unchanged.
     */
    @Override
    public Bundle saveState(Bundle outState) {
        synchronized (this) {
        }
        return outState;
    }

    /**
     * Listener for events coming from the game panel.
     */
    private SkoView.ISkoViewListener viewListener = new SkoView.ISkoViewListener() {
        private int boostersCost() {
            return BoosterType.cost(validateBoostersUsed);
        }

        @Override
        public void onInputClick(SymbolType symbol, int col, int row) {
            // Encodes field and position into one id, 2000 for input fields against 1000 for
            // symbols; for example col 0, row 2 gives 2000 + 100 + 30 = 2130.
            final int actionId = 2000 + 100 * (col + 1) + 10 * (row + 1);  // indication of current field
            final SKOActionType action = SKOActionType.fromSymbolType(symbol);
            GameFlow.current().sko().onAction(actionId, action);
        }

        @Override
        public void onSymbolClick(SymbolType symbol, int col, int row) {
            final int actionId = 1000 + 100 * (col + 1) + 10 * (row + 1);
            final SKOActionType action = SKOActionType.fromSymbolType(symbol);
            GameFlow.current().sko().onAction(actionId, action);
        }

        @Override
        public void onSuggestionClick(View view) {   // klik na malu lempicu
            if (gamePanel.noMoreRows()) return;

            // Records the row index before setNextRow advances it, so endGameMessage computes the
            // row bonus from the row that was actually submitted.
            userInput.currentRow = gamePanel.getCurrentRow();
            SkoRow skoRow = gamePanel.getRow();  // current Row

            SymbolType[] values = skoRow.getUserSymbols();   // all 4 symbols
            // Passing true also caches this result under these symbols, so onSuggestionState can
            // later show it for the same row content without charging a booster.
            userInput.calculate(combination, values, true);  // counts symbols in place and symbols included
            skoRow.suggestion().setValues(userInput.naMestu, userInput.pogodaka);

            gamePanel.solutionRow().suggestion().clear();
            gameActivity.headerBoosterSolution().setVisibility(View.INVISIBLE);

            gamePanel.setNextRow();
            setFocusableRow();

            // The row is solved only when every one of the four positions matches; pogodaka is not
            // needed for this test.
            boolean solved = userInput.naMestu == combination.length;  //all symbols are on place, all four!
            if (gamePanel.noMoreRows() || solved)
                endGameMessage(false, solved);
        }

        @Override
        public void onSolutionBusterClick(View view) {
            processBoosterValidateClick();
        }

        @Override
        public void onSuggestionState(boolean hasSuggestion) {
            // With no suggestion pending, the booster button and any shown validation are hidden.
            if (!hasSuggestion) {
                gameActivity.headerBoosterSolution().setVisibility(View.INVISIBLE);   // srce je neaktivno
                gamePanel.solutionRow().suggestion().clear();
                return;
            }

            final SkoRow currentSkoRow = gamePanel.getRow();
            // A cached result for the same symbols is shown for free; only an unseen combination
            // offers the paid booster.
            int[] values = userInput.getBoosterInput(currentSkoRow.getUserSymbols());  // cache
            if (values == null) {
                updateBoosterValidate();
                gamePanel.solutionRow().suggestion().clear();
            } else {
                gamePanel.solutionRow().suggestion().setValues(values[0], values[1]);
                gameActivity.headerBoosterSolution().setVisibility(View.INVISIBLE);  // srce je neaktivno
            }
        }
    };

    private View.OnClickListener onValidateBusterClick = view -> processBoosterValidateClick();


    private void endGameMessage(boolean timeUp, boolean solved) {
        onEndGame();
        gamePanel.endGame();
        stopTimer();
        gameUsage.isTimeUp(timeUp);
        gameActivity.hideBoosters();

        gamePanel.solutionRow().suggestion().clear();

        int currentRow = userInput.currentRow;
        // Rows 0 to 5 give a bonus of 5 minus the row index, and any other index gives 0; for
        // example, solving on row 2 gives 3 + 30 = 33 points.
        int rowBonus = (currentRow >= 0 && currentRow <= 5) ? 5 - currentRow : 0;
        // Unless the game is solved, the score is just the count of symbols in place from the last
        // evaluation, which may be from an earlier row when the timer runs out.
        int gamePoints = userInput.naMestu;
        if (gamePoints == combination.length)     //solved?
            gamePoints = rowBonus + 30;

        result(gamePoints);
        for (int i = 0; i < combination.length; ++i)
            gamePanel.solutionRow().getSymbolItem(i).setSymbol(combination[i]);  // display solution

        showScoreAnimated(gamePanel.lblPoints, gamePoints);
    }


    private void NewBtCombination() {  //from bluetooth game data
        int[] combi = BluetoothGame.instance().gameData().dataSkocko;

        // Reads the first four ids from the Bluetooth data, one per slot.
        for (int i = 0; i < 4; i++)
            combination[i] = SymbolType.findById(combi[i]);

    }

    private void NewCombination() {  // for local game

        for (int i = 0; i < combination.length; ++i) {
            // Each slot is drawn independently from [0, SymbolType.size()), so a symbol may repeat
            // within the secret.
            int index = RndSort.rnd.nextInt(SymbolType.size());
            combination[i] = SymbolType.getByIndex(index);
        }


    }

    private void processBoosterValidateClick() {
        if (!isInputAllowed()) return;

        GameBoosterButton booster = gameActivity.headerBoosterSolution();
        booster.setVisibility(View.INVISIBLE);  // srce je neaktivno

        int costNew = BoosterType.cost(validateBoostersUsed);
        // Spends only when the cost computed from validateBoostersUsed matches the cost shown on
        // the button, so a button showing a stale cost does nothing.
        if (costNew == booster.cost()) {
            boolean okay = BoosterStore.instance().spendValidate(costNew);
            if (okay) {
                // Raising the count makes the next BoosterType.cost lookup use the new number of
                // uses in this game; clearData resets it.
                ++validateBoostersUsed;
                GameFlow.current().sko().boosters().add(BoosterType.Validation, costNew);

                SkoRow currentRow = gamePanel.getRow();              // current row
                SymbolType[] values = currentRow.getUserSymbols();
                // A separate UserInput keeps the main userInput's naMestu and pogodaka untouched,
                // because endGameMessage scores from those.
                UserInput input = new UserInput();
                input.calculate(combination, values);
                gamePanel.solutionRow().suggestion().setValues(input.naMestu, input.pogodaka);
                // cache the result for this input
                userInput.cacheBoosterInput(values, input.naMestu, input.pogodaka);
            }
        }
    }

    private void updateBoosterValidate() {  // shows the booster with its cost if enough validations are available
        GameBoosterButton booster = gameActivity.headerBoosterSolution();
        // Once this method has set the button to GONE it returns here on every later call, so it
        // does not show the button again.
        if (booster.getVisibility() == View.GONE)   // booster hidden
            return;

        int costNew = BoosterType.cost(validateBoostersUsed);
        int exists = BoosterStore.instance().getValidateCount();
        // If the store holds fewer validations than the current cost, the booster is removed
        // rather than shown.
        if (exists < costNew) { // make booster disappear
            booster.setVisibility(View.GONE);
            return;
        }

        booster.cost(costNew);
        booster.setVisibility(View.VISIBLE);
    }

    public void setFocusableRow() {
        // Row focus is only managed when the configuration reports a TV.
        if (!AppBase.instance().getBaseConfiguration().isTV()) return;

        gamePanel.setFocusableRow();
    }

    /**
     * Evaluates user combinations against the solution and caches validation results.
     */
    public class UserInput {

        /**
         * Maps a row's symbol key to naMestu * 10 + pogodaka; with four slots both counts are at
         * most 4, so each fits in one decimal digit.
         */
        private Map<String, Integer> boosterCache = new HashMap<String, Integer>();
        public int naMestu = 0;
        public int pogodaka = 0;
        /**
         * Starts at 5, the value that gives a bonus of 0 in endGameMessage.
         */
        public int currentRow = 5;

        private UserInput() {
        }

        public void reinit() {
            currentRow = 5;
            reset();
            boosterCache.clear();
        }

        public void reset() {
            naMestu = 0;
            pogodaka = 0;
        }

        /**
         * Check if current user combination is right
         *
         * @param combi Right combination for asked one
         * @param user  User presentation
         */
        public void calculate(SymbolType[] combi, SymbolType[] user) {
            calculate(combi, user, false);
        }

        private String makeBoosterKey(SymbolType[] user) {
            String key = "";
            for (int i = 0; i < user.length; ++i)
                key += String.valueOf(user[i].getId());
            return key;
        }

        public void cacheBoosterInput(SymbolType[] user, int naMestu, int pogodaka) {
            String key = makeBoosterKey(user);
            boosterCache.put(key, naMestu * 10 + pogodaka);
        }

        public int[] getBoosterInput(SymbolType[] user) {
            String key = makeBoosterKey(user);
            Integer value = boosterCache.get(key);
            if (value == null)
                return null;

            // Splits the packed value back into its two digits; for example, 13 gives {1, 3}.
            return new int[]{value / 10, value % 10};
        }

        public void calculate(SymbolType[] combi, SymbolType[] user, boolean cacheBooster) {
            // Clears both counts first, so each call reports only this combination.
            reset();

            // The copy is changed below by blanking matched symbols; the caller's row array is not
            // altered.
            SymbolType[] iUser = new SymbolType[user.length];  // make copy of user combination..changed inside copy
            System.arraycopy(user, 0, iUser, 0, user.length);

            for (int i = 0; i < combi.length; ++i) {        //checks number okay on place
                if (combi[i] == iUser[i])
                    ++naMestu;
            }

            // This loop counts every secret symbol found anywhere in the row, including symbols
            // already counted as in place, so pogodaka is never less than naMestu. Each matched
            // user symbol is set to Empty so it cannot be matched twice; for example, secret
            // [A,B,C,D] against row [A,C,X,X] gives naMestu 1 and pogodaka 2.
            for (int i = 0; i < combi.length; ++i)          // checks only if number is included
                for (int u = 0; u < combi.length; ++u) {
                    if (combi[i] == iUser[u]) {
                        ++pogodaka;
                        iUser[u] = SymbolType.Empty;
                        break;
                    }
                }

            if (cacheBooster)
                cacheBoosterInput(user, naMestu, pogodaka);
        }

    }

}
