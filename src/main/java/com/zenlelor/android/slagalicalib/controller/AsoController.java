/*
 * Runs one round of the association game: a grid of four columns with four hidden clue fields
 * each, a solution field under each column and one final solution. Clicks on the panel reveal
 * clues or open an input dialog, and the dialog listener checks the typed answer against the
 * model's accepted answers for that column or for the final. Solved columns, revealed fields and a
 * count of fields never opened are kept in arrays and counters that saveState and restoreState
 * carry across recreation, and that endGameMessage turns into the score. The validate booster
 * solves the next opened column, or the final, for a cost.
 */
package com.zenlelor.android.slagalicalib.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zenlelor.android.slagalicalib.AppBase;
import com.zenlelor.android.slagalicalib.R;
import com.zenlelor.android.slagalicalib.common.InputTextDialog;
import com.zenlelor.android.slagalicalib.common.Settings;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterStore;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterType;
import com.zenlelor.android.slagalicalib.common.game.ASOActionType;
import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.common.game.GameFlow;
import com.zenlelor.android.slagalicalib.common.game.GameType;
import com.zenlelor.android.slagalicalib.common.game.GameUsageASO;
import com.zenlelor.android.slagalicalib.controller.view.AsoView;
import com.zenlelor.android.slagalicalib.controller.view.GameBoosterButton;
import com.zenlelor.android.slagalicalib.controller.view.GameViewAso;
import com.zenlelor.android.slagalicalib.model.Asocijacija;
import com.zenlelor.android.slagalicalib.remote.BluetoothGame;
import com.zenlelor.android.slagalicalib.view.AsocijacijePanelRow;
import com.zenlelor.android.slagalicalib.view.button.CustomButton;

/**
 * Controller for Asocijacije
 */
public class AsoController extends GameController<GameViewAso> {

    private GameUsageASO     gameUsage;
    private InputTextDialog  txtDialog;
    private int              rcIndex;
    private int              columnId,rowId;
    private int              lastOpenColumn,neotvoreno,otvorenoJe;
    /**
     * Indexed [column][row]; an unopened field holds 0, so restoreState can match a field by its
     * value's hash.
     */
    private int[][]          open_user; //za pamcenje sta je otvoreno: upisuje se hash otvorenog polja po koloni
    /**
     * pogodak has one slot per column plus index 4 for the final solution; otvoreno marks columns
     * with at least one revealed clue.
     */
    private boolean[]        pogodak,otvoreno;
    private boolean          filled_all;
    private String           lastAnswer;
    public Asocijacija       model;

    public AsoController(Context context) {
        super(context);
        rcIndex = -1;
        columnId = rowId = -1;
        lastOpenColumn = -1;
        lastAnswer = "";
        neotvoreno = otvorenoJe = 0;
        pogodak = new boolean[5];
        otvoreno = new boolean[4];
        open_user = new int[4][4];
        filled_all = false;

        // Ignores clicks while the panel is disabled or on a button whose status is no longer
        // None, so a field opens only once.
        onItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!gameView.panel().isEnabled()) return;
                CustomButton btn = (CustomButton) v;
                if (btn.status() != CustomButton.sbStatus.None) return;

                // The final-solution button uses rcIndex 50, the same code validateBooster uses;
                // other buttons encode row and column in tens and units, so index 23 gives row 1
                // and column 2.
                if (v.getId() == R.id.symbol6) {
                    columnId = 0;
                    rowId = 5;
                    rcIndex = 50;
                } else {
                    rcIndex = AsocijacijePanelRow.findSymbolIndex(v.getId());
                    rowId = rcIndex / 10 - 1;
                    columnId = rcIndex % 10 - 1;
                }

                gameUsage.onAction(rcIndex, ASOActionType.Open);
                // Rows 0 to 3 are clues and are revealed at once, row 4 is a column solution and
                // row 5 is the final.
                if (rowId >= 0 && rowId < 4) {
                    otvorenoJe++;
                    otvoreno[columnId] = true;
                    showText(rowId, columnId);
                } else if (rowId == 4 & otvoreno[columnId]) {
                    txtDialog.showDialog(String.format(
                            AsoController.this.context.getResources().getString(R.string.str_asocijacije_resenje_kolone),
                            String.valueOf((char) (columnId + 65))),
                            Settings.asocijacijeShowLast() && (lastOpenColumn == columnId) ? lastAnswer : "", true);
                    lastOpenColumn = columnId;
                } else if (rowId == 5) {
                    // The final answer dialog opens only once at least one column is solved.
                    for (int i = 0; i < 4; i++) {
                        if (pogodak[i]) {
                            txtDialog.showDialog(
                                    AsoController.this.context.getResources().getString(R.string.str_asocijacije_konacno_resenje),
                                    Settings.asocijacijeShowLast() && (lastOpenColumn == 5) ? lastAnswer : "", true);
                            lastOpenColumn = 5;
                            break;
                        }
                    }
                }
                updateBoosterValidate();
                updateFocusable();
            }
        };

        inputTextDialogListener = new InputTextDialog.IInputTextDialog() {
            @Override
            public void inputTextDialogCancel() {
            }

            @Override
            public void inputTextDialogConfirm(String newContent) {
                // The answer is trimmed before it is stored for pre-filling. Matching ignores case
                // against every accepted answer of the target, so any listed variant is accepted.
                if (!gameView.panel().isEnabled()) return;

                lastAnswer = newContent.trim();
                String key = lastAnswer.toUpperCase();
                if (rowId == 4) {
                    for (String item : model.getRByIndex(columnId))
                        if (item.compareToIgnoreCase(key) == 0) {
                            acceptColumnAnswer(columnId, key);
                            return;
                        }
                } else if (rowId != 5) return;
                else for (String item : model.r)
                    if (item.compareToIgnoreCase(key) == 0) {
                        acceptFinalAnswer(key);
                        return;
                    }

                Context ctx = AsoController.this.context;
                Toast.makeText(ctx,
                        ctx.getResources().getString(R.string.str_asocijacije_ne_prihvatamo),
                        Toast.LENGTH_SHORT).show();
            }
        };

        txtDialog = null;
        validateBoostersUsed = 0;

        onValidateBusterClick = v -> validateBooster(v);
    }

    @Override
    public void onTimerFinish() {
        endGameMessage(true);
    }

    @Override
    public void clearData() {
        super.clearData();
        // clearData sets gameStatus to 2 and newGame sets it to 3.
        gameStatus = 2;
        validateBoostersUsed = 0;
        rcIndex = -1;
        columnId = rowId = -1;
        lastOpenColumn = -1;
        lastAnswer = "";
        neotvoreno = otvorenoJe = 0;
        for (int i = 0; i < 4; i++) {
            otvoreno[i] = pogodak[i] = false;
            for (int j = 0; j < 4; ++j)
                open_user[i][j] = 0;
        }
        pogodak[4] = false;
        filled_all = false;
    }

    @Override
    public Bundle saveState(Bundle outState) {
        // The model is saved as its own text line and restored through the Asocijacija(String)
        // constructor.
        outState.putString("asoc_p", model.strLine());
        outState.putInt("asoc_neo", neotvoreno);
        outState.putInt("asoc_otv", otvorenoJe);
        outState.putBoolean("asoc_filo", filled_all);
        outState.putBoolean("asoc_enb", gameView.panel().isEnabled());

        // Each column becomes four comma-separated hashes, such as "0,912,0,0" when only the
        // second clue was opened.
        for (int i = 0; i < 4; ++i) {
            String s1 = "";
            for (int j = 0; j < 4; ++j) {
                if (j > 0) s1 = s1 + ",";
                s1 = new StringBuilder(s1).append(Integer.toString(open_user[i][j])).toString();
            }
            outState.putString("asoc_uo" + i, s1);
        }
        for (int i = 0; i < 5; ++i)
            outState.putBoolean("asoc_pog" + i, pogodak[i]);

        return outState;
    }

    @Override
    public void restoreState(Bundle inState) {
        if (inState == null) return;

        // A missing puzzle, a missing column entry or an unparsable number stops the restore,
        // leaving everything but the panel's enabled flag untouched.
        String s2 = inState.getString("asoc_p");
        if (s2 == null) return;
        gameView.panel().setEnabled(inState.getBoolean("asoc_enb", false));
        int[][] u_open = new int[4][4];
        for (int i = 0; i < 4; ++i) {
            String s1 = inState.getString("asoc_uo" + i);
            if (s1 == null) return;
            try {
                String[] a_s1 = s1.split(",");
                int j = 0;
                for (String a : a_s1) u_open[i][j++] = Integer.parseInt(a);
            } catch (Exception ex) {
                return;
            }
        }
        for (int i = 0; i < 5; ++i)
            pogodak[i] = inState.getBoolean("asoc_pog" + i, false);
        neotvoreno = inState.getInt("asoc_neo", 0);
        otvorenoJe = inState.getInt("asoc_otv", 0);
        filled_all = inState.getBoolean("asoc_filo", false);
        setModel(new Asocijacija(s2));
        for (int c = 0; c < 4; c++) {
            for (int r = 0; r < 4; r++) {
                // A field counts as opened when its value's hash equals any of the four stored
                // hashes for its column. Its colour is OK when the column is solved or the board
                // was filled at the end, and Selected otherwise.
                int symbolHash = model.getByIndex(c, r).hashCode();
                for (int i = 0; i < 4; ++i)
                    if (symbolHash == u_open[c][i]) {
                        showText(r, c, pogodak[c] || filled_all ? CustomButton.sbStatus.OK : CustomButton.sbStatus.Selected);
                        otvoreno[c] = true;
                        break;
                    }
            }
            if (pogodak[c]) showText(
                    ((AsoView) gameView.panel()).rows[4].symbols[c],
                    model.getRByIndex(c).get(0), CustomButton.sbStatus.OK);
        }
        // After a finished game the final shows OK only if it was solved, and each unsolved column
        // solution shows Error, matching what fillAll drew.
        if (pogodak[4] || filled_all) {
            showText(((AsoView) gameView.panel()).resenje,
                    getFinalText(),
                    pogodak[4] ? CustomButton.sbStatus.OK : CustomButton.sbStatus.Error);
            for (int i = 0; i < 4; i++)
                if (!pogodak[i])
                    showText(((AsoView) gameView.panel()).rows[4].symbols[i],
                            model.getRByIndex(i).get(0),
                            CustomButton.sbStatus.Error);
        }
    }

    @Override
    public void newGame(GameType gameType) {

        super.newGame(gameType);

        // The listener and the dialog must be set up before the model is loaded and the timer
        // started. Multiplayer games take the puzzle from the Bluetooth session so both players
        // see the same one.
        gameUsage = GameFlow.current().aso();
        gameActivity.headerBoosterSolution().setOnClickListener(onValidateBusterClick);
        gameView.panel().setListener(onItemClickListener);
        gameView.panel().clearScreen();

        txtDialog = new InputTextDialog(context, inputTextDialogListener);
        if (!gameView.panel().isInEditMode())
            updateFocusable();

        if (GameFlow.current().gameType().isMultiplayer())
            setModel(new Asocijacija(BluetoothGame.instance().gameData().dataAsocijacije));
        else
            setModel(Asocijacija.load());
        gameStatus = 3;
        startTimer();
    }

    private void acceptColumnAnswer(int column) {
        acceptColumnAnswer(column, model.getRByIndex(column).get(0));
    }

    /**
     * Every clue still unopened when its column is solved adds one bonus point, capped at 16. All
     * four clues are then shown as OK, which also records their hashes.
     */
    private void acceptColumnAnswer(int column, String answer) {
        gameUsage.onAction(rcIndex, ASOActionType.Correct);
        pogodak[column] = true;
        showText(
                ((AsoView) gameView.panel()).rows[4].symbols[column],
                answer, CustomButton.sbStatus.OK);
        for (int ri = 0; ri < 4; ++ri) {
            if (ri < 4) {
                if (((AsoView) gameView.panel()).rows[ri].symbols[column].status() == CustomButton.sbStatus.None)
                    if (neotvoreno < 16) ++neotvoreno;
            }
            showText(ri, column, CustomButton.sbStatus.OK);
        }
    }

    private void acceptFinalAnswer() {
        acceptFinalAnswer(model.r.get(0));
    }

    /**
     * Solving the final goes through fillAll with the flag false, which marks every remaining
     * column as solved and counts its unopened clues, then ends the game.
     */
    private void acceptFinalAnswer(String answer) {
        GameFlow.current().aso().onAction(rcIndex, ASOActionType.Correct);
        pogodak[4] = true;
        fillAll(answer, false);
        endGameMessage(false);
    }

    /**
     * With wrongFinalAnswer set, used at timeout, the final and unsolved column solutions show
     * Error and their clues are revealed without changing pogodak or neotvoreno.
     */
    private void fillAll(String finalAnswer, boolean wrongFinalAnswer) {
        showText(
                ((AsoView) gameView.panel()).resenje,
                finalAnswer,
                wrongFinalAnswer ? CustomButton.sbStatus.Error : CustomButton.sbStatus.OK);
        for (int col = 0; col < 4; col++) {
            if (!pogodak[col]) {
                if (!wrongFinalAnswer) {
                    pogodak[col] = true;
                }
                for (int row = 0; row < 5; row++) {
                    if (row == 4) {
                        CustomButton btn = ((AsoView) gameView.panel()).rows[4].symbols[col];
                        String answer = model.getRByIndex(col).get(0);
                        CustomButton.sbStatus status = wrongFinalAnswer
                                ? CustomButton.sbStatus.Error
                                : CustomButton.sbStatus.OK;
                        showText(btn, answer, status);
                    } else {
                        if (((AsoView) gameView.panel()).rows[row].symbols[col].status() == CustomButton.sbStatus.None)
                            if (!wrongFinalAnswer) neotvoreno++;
                        showText(row, col, CustomButton.sbStatus.OK);
                    }
                }
            }
        }
        filled_all = true;
    }

    /**
     * Any open dialog is closed, and the board is filled if the final was not solved. Each solved
     * column is worth 3 and the final 8, so solving the final with 10 clues never opened scores
     * 4*3+8+10 = 30.
     */
    private void endGameMessage(boolean timeout) {
        onEndGame();
        stopTimer();
        gameUsage.isTimeUp(timeout);
        gameActivity.hideBoosters();

        if (txtDialog != null) try {
            txtDialog.close();
        } catch (Exception ex) {
        }
        txtDialog = null;
        if (!filled_all) fillAll();

        // A count above 16 is treated as invalid and dropped to 0.
        if (neotvoreno > 16) neotvoreno = 0;
        int fb = 0;
        for (int i = 0; i < 5; ++i)
            if (pogodak[i]) fb += i == 4 ? 2 * 4 : 3;

        result(fb + neotvoreno);
        showScoreAnimated(((AsoView) gameView.panel()).lblPoints, fb + neotvoreno);
    }

    /**
     * Returns the first opened but unsolved column. It returns 4 for the final only when all four
     * columns are opened and solved, and -1 when nothing is eligible.
     */
    private int firstUnsolved() {
        int cntO = 0;
        for (int i = 0; i < 4; i++)
            if (otvoreno[i]) {
                ++cntO;
                if (!pogodak[i]) return i;
            }

        if (cntO == 4) return 4;
        return -1;
    }

    private int getBoostersCost(int column) {
        // The final always costs 25. A column costs 8 for the first validation, then 12, 16 and so
        // on.
        return column == 4 ? 25 : (validateBoostersUsed + 2) * 4;
    }

    private void validateBooster(View v) {
        // The button is hidden at once, so repeated taps are ignored. The purchase goes ahead only
        // if the price still equals the one the button shows.
        if (!isInputAllowed()) return;
        GameBoosterButton btn = gameActivity.headerBoosterSolution();
        btn.setVisibility(View.INVISIBLE);
        int column;
        if ((column = firstUnsolved()) == -1) return;
        int bcost = getBoostersCost(column);
        if (bcost != btn.cost()) return;

        if (BoosterStore.instance().spendValidate(bcost)) {
            // Sets the same row, column and rcIndex as a click on the final button, so usage
            // logging records the final's code.
            if (column == 4) {
                columnId = 0;
                rowId = 5;
                rcIndex = 50;
                acceptFinalAnswer();
            } else acceptColumnAnswer(column);
            ++validateBoostersUsed;
            gameUsage.boosters().add(BoosterType.Validation, bcost);

            // After the final the game has ended, so only a column solve refreshes the button.
            if (column < 4) updateBoosterValidate();
        }
    }

    private int pogodjeno() {
        int ret = 0;
        for (int i = 0; i < 5; ++i)
            if (pogodak[i]) ++ret;
        return ret;
    }

    @Override
    public long gameInterval() {
        return 120L;
    }

    @Override
    public GameBoosterButton timeBooster() {
        return gameActivity.headerBoosterTime();
    }

    /**
     * Once GONE the button stays gone for this method. It is hidden when nothing can be validated
     * and removed when the stored validate count is below the cost.
     */
    private void updateBoosterValidate() {
        GameBoosterButton btn = gameActivity.headerBoosterSolution();
        if (btn.getVisibility() == View.GONE) return;
        int bcost, column;
        if ((column = firstUnsolved()) == -1) {
            btn.setVisibility(View.INVISIBLE);
            return;
        }
        bcost = getBoostersCost(column);
        if (BoosterStore.instance().getValidateCount() < bcost)
            btn.setVisibility(View.GONE);
        else {
            btn.cost(bcost);
            btn.setVisibility(View.VISIBLE);
        }
    }

    public AsocijacijePanelRow getRow(int index) {
        return (AsocijacijePanelRow) ((AsoView) gameView.panel()).rows[index];
    }

    // --- Events ---
    protected View.OnClickListener onItemClickListener;

    private InputTextDialog.IInputTextDialog inputTextDialogListener;

    @Override
    public GameUsageASO getGameUsage() {
        return gameUsage;
    }
    public void showText(int row, int col) {
        showText(row, col, CustomButton.sbStatus.Selected);
    }

    /**
     * Records the shown value's hash in open_user. This is what saveState persists, so every clue
     * reveal should pass through here.
     */
    public void showText(int row, int col, CustomButton.sbStatus status) {
        CustomButton btn = ((AsoView) gameView.panel()).rows[row].symbols[col];
        String value = model.getByIndex(col, row);
        open_user[col][row] = value.hashCode();
        showText(btn, value, status);
    }

    public void showText(CustomButton btn, String value) {
        showText(btn, value, CustomButton.sbStatus.Selected);
    }

    public void showText(CustomButton btn, String value, CustomButton.sbStatus status) {
        btn.setText(value);
        btn.status(status);
    }

    public void fillAll() {
        fillAll(getFinalText(), true);
    }

    public void setModel(Asocijacija model) {
        this.model = model;
    }

    @Override
    public Game game() {
        return Game.Asocijacije;
    }

    public String getFinalText() {
        return model.r.get(0);
    }

    private View.OnClickListener onValidateBusterClick;
    private int validateBoostersUsed;

    /**
     * Applies only on TV configurations. Clue buttons stay focusable while unopened, a column
     * solution while its column is opened but unsolved, and the final once any column is solved.
     */
    private void updateFocusable() {
        if (!AppBase.instance().getBaseConfiguration().isTV()) return;
        int cntDone = 0;
        for (int col = 0; col < 4; col++) {
            for (CustomButton symbol : ((AsoView) gameView.panel()).rows[col].symbols)
                symbol.setFocusable(symbol.status() == CustomButton.sbStatus.None);
            if (otvoreno[col])
                if (pogodak[col]) {
                    ++cntDone;
                    ((AsoView) gameView.panel()).rows[4].symbols[col].setFocusable(false);
                } else
                    ((AsoView) gameView.panel()).rows[4].symbols[col].setFocusable(true);
            else
                ((AsoView) gameView.panel()).rows[4].symbols[col].setFocusable(false);
        }
        ((AsoView) gameView.panel()).resenje.setFocusable(cntDone > 0);
    }

}
