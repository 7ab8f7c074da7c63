/*
 * Shows an association board of four columns with four hidden cells each, a row of column answers
 * and one final-answer button, and plays it from taps. handleClick maps a tapped button to
 * rowIndex and colIndex, then either opens a cell or shows the answer popup. checkAnswer reads
 * those same two fields, so each check depends on the tap before it. Solving a column or the final
 * answer reveals cells through showSymbol, which also records a hash of each revealed cell's text.
 * saveState and restoreState carry the model, counters, solved flags and those hashes through a
 * Bundle, and restoreState rebuilds the board from them.
 */
package com.zenlelor.android.slagalica.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenlelor.android.slagalica.R;
import com.zenlelor.android.slagalica.common.DeviceUtils;
import com.zenlelor.android.slagalica.common.GameCallback;
import com.zenlelor.android.slagalica.common.GameEvents;
import com.zenlelor.android.slagalica.common.MessagePopup;
import com.zenlelor.android.slagalica.model.AsocijacijeModel;
import com.zenlelor.android.slagalica.view.button.CustomButton;
import com.zenlelor.android.slagalica.view.button.CustomButton.sbStatus;

public class AsocijacijePanel extends LinearLayout implements GameCallback {
    /**
     * Indices 0 to 3 are the columns and index 4 is the final answer, so countSolved can return up
     * to 5.
     */
    public boolean[] solvedColumns;
    /**
     * Counts cells that a solve or revealColumn showed while the player had not opened them.
     */
    public int penalties;
    /**
     * Set when the player opens any cell of a column; the column's answer can be tried only after
     * that.
     */
    public boolean[] openedColumns;
    public AsocijacijeModel model;
    /**
     * Incremented once per tap on an unopened cell.
     */
    public int answerCount;
    public GameCallback callback;
    protected View.OnClickListener clickListener;
    private AsocijacijePanelRow[] rows;
    private int[] rowIds;
    private int[] symbolIds;
    private CustomButton finalButton;
    private GameEvents events;
    /**
     * colIndex and rowIndex hold the last tapped position for checkAnswer: rowIndex 0 to 3 is a
     * cell, 4 a column answer, 5 the final button and -1 nothing.
     */
    private int colIndex;
    private int rowIndex;
    private MessagePopup feedback;
    /**
     * Column index, or 5 for the final answer, of the last popup shown; a remembered answer is
     * prefilled only when the same target is tapped again.
     */
    private int lastAnswerIndex;
    /**
     * Trimmed text of the last submitted answer, used to prefill the popup.
     */
    private String userAnswer;
    // hash codes of the opened cell texts, per column, used to restore the state
    private int[][] openedHashes;
    /**
     * Set by revealColumn; on restore it makes opened cells show as OK even in unsolved columns.
     */
    private boolean finished;

    public AsocijacijePanel(Context context) {
        this(context, null);
    }

    @SuppressLint("SetTextI18n")
    public AsocijacijePanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        colIndex = -1;
        rowIndex = -1;
        lastAnswerIndex = -1;
        userAnswer = "";
        events = null;
        solvedColumns = new boolean[5];
        penalties = 0;
        answerCount = 0;
        openedColumns = new boolean[4];
        rows = new AsocijacijePanelRow[5];
        rowIds = new int[]{R.id.row1, R.id.row2, R.id.row3, R.id.row4, R.id.row5};
        symbolIds = new int[]{R.id.symbol1, R.id.symbol2, R.id.symbol3, R.id.symbol4, R.id.symbol5};
        openedHashes = new int[4][4];
        finished = false;
        callback = null;

        clickListener = new AsocijacijeClickListener(this);

        // Only the four column slots are reset in this loop, so the final slot solvedColumns[4] is
        // cleared on its own below.
        for (int i = 0; i < 4; i++) {
            openedColumns[i] = false;
            solvedColumns[i] = false;
            for (int k = 0; k < 4; k++) {
                openedHashes[i][k] = 0;
            }
        }

        solvedColumns[4] = false;
        finished = false;


        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.asocijacije_panel, this, true);

        rows[0] = (AsocijacijePanelRow) layout.findViewById(R.id.row1);
        rows[1] = (AsocijacijePanelRow) layout.findViewById(R.id.row2);
        rows[2] = (AsocijacijePanelRow) layout.findViewById(R.id.row3);
        rows[3] = (AsocijacijePanelRow) layout.findViewById(R.id.row4);
        rows[4] = (AsocijacijePanelRow) layout.findViewById(R.id.row5);

        // The final button is wired separately because it belongs to no row.
        finalButton = (CustomButton) layout.findViewById(R.id.symbol6);
        finalButton.setOnClickListener(clickListener);

        // cells are labelled A1..D4, the column answers A..D
        for (int i = 0; i < rows.length; i++) {
            // For example i = 2, k = 1 gives "B3", and the answer row i = 4 gives just "B".
            for (int k = 0; k < 4; k++)
                rows[i].symbols[k].setText(String.valueOf((char) (65 + k)) + (i == 4 ? "" : (i + 1)));

            // All buttons share one listener; handleClick tells them apart by id.
            rows[i].setListeners(clickListener);
        }

        // The popup gets this panel as its GameCallback, the interface whose checkAnswer is
        // implemented below.
        feedback = new MessagePopup(context);
        feedback.setCallback(this);
    }

    /**
     * Ignores taps while disabled and on buttons whose status is not None, so opened cells and
     * solved answers cannot be tapped again.
     */
    private void handleClick(View view) {
        if (isEnabled()) {
            if (((CustomButton) view).getStatus() == sbStatus.None) {
                colIndex = -1;
                rowIndex = -1;

                // the final solution button is treated as row 5
                if (view.getId() == R.id.symbol6) {
                    colIndex = 0;
                    rowIndex = 5;
                } else {
                    // The column comes from the button's own id and the row from its parent's id;
                    // every row reuses symbol1 to symbol4, so only the parent tells rows apart.
                    for (int i = 0; i < symbolIds.length; i++) {
                        if (view.getId() == symbolIds[i]) {
                            colIndex = i;
                            break;
                        }
                    }
                    for (int i = 0; i < rowIds.length; i++) {

                        if (((View) view.getParent()).getId() == rowIds[i]) {
                            rowIndex = i;
                            break;
                        }
                    }
                }

                // Rows 0 to 3 are hidden cells: tapping one shows it as Selected and unlocks its
                // column's answer.
                if (rowIndex >= 0 && rowIndex < 4) {

                    answerCount++;
                    openedColumns[colIndex] = true;
                    openSymbol(rowIndex, colIndex);

                } else if (rowIndex == 4 & openedColumns[colIndex]) {
                    feedback.show(
                            String.format(getResources().getString(R.string.str_asocijacije_resenje_kolone),
                                    String.valueOf((char) (65 + colIndex))),
                            (DeviceUtils.isRememberAnswerEnabled() && lastAnswerIndex == colIndex) ? userAnswer : "", true);

                    lastAnswerIndex = colIndex;
                    if (callback != null)
                        callback.checkAnswer();

                } else if (rowIndex == 5) {
                    for (int i = 0; i < 4; i++)
                        if (solvedColumns[i]) {
                            feedback.show(getResources().getString(R.string.str_asocijacije_konacno_resenje),
                                    (DeviceUtils.isRememberAnswerEnabled() && lastAnswerIndex == 5) ? userAnswer : "", true);

                            lastAnswerIndex = 5;
                            if (callback != null)
                                callback.checkAnswer();
                            break;
                        }
                }
            }
        }
    }

    /**
     * Reveals the board: the final button shows answer, and each unsolved column gets its first
     * accepted answer and all four cells shown as OK. With finish true, as from revealFinal, the
     * final and those column answers show as Error and the columns stay unsolved; with finish
     * false, after a correct final answer, they show as OK and are marked solved.
     */
    private void revealColumn(String answer, boolean finish) {
        setButton(finalButton, answer, finish ? sbStatus.Error : sbStatus.OK);

        for (int i = 0; i < 4; i++) {

            if (solvedColumns[i])
                continue;

            if (!finish)
                solvedColumns[i] = true;

            for (int k = 0; k < 5; k++) {
                if (k == 4)
                    setButton(rows[4].symbols[i], model.getColumnAnswers(i).get(0), finish ? sbStatus.Error :
                            sbStatus.OK);
                else {
                    // Each cell the player never opened adds one penalty with no cap, so a column
                    // with one opened cell adds 3.
                    if (rows[k].symbols[i].getStatus() == sbStatus.None && !finish)
                        penalties++;

                    showSymbol(k, i, sbStatus.OK);
                }
            }
        }

        finished = true;
    }

    /**
     * The keys are fixed strings that restoreState reads back; openedHashes are written as one
     * comma-separated list of four integers per column.
     */
    public Bundle saveState(Bundle bundle) {
        bundle.putString("asoc_p", model.serialize());
        bundle.putInt("asoc_neo", penalties);
        bundle.putInt("asoc_otv", answerCount);
        bundle.putBoolean("asoc_filo", finished);
        bundle.putBoolean("asoc_enb", isEnabled());

        for (int i = 0; i < 4; i++) {
            String list = "";

            for (int k = 0; k < 4; k++) {
                if (k > 0)
                    list += ",";
                list += Integer.toString(openedHashes[i][k]);
            }

            bundle.putString("asoc_uo" + i, list);
        }

        for (int i = 0; i < 5; i++)
            bundle.putBoolean("asoc_pog" + i, solvedColumns[i]);


        return bundle;
    }

    /**
     * Checks the popup text against the target chosen by the last handleClick; any other rowIndex
     * returns without a message.
     */
    @Override
    public void checkAnswer() {
        if (isEnabled()) {
            String answer;
            userAnswer = feedback.getText().trim();
            // Matching ignores case, and the upper-cased text is what the solved answer button
            // shows.
            answer = userAnswer.toUpperCase();
            boolean correct = false;

            if (rowIndex == 4) {
                for (String alt : model.getColumnAnswers(colIndex)) {
                    if (alt.compareToIgnoreCase(answer) == 0) {
                        correct = true;
                        break;
                    }
                }

                if (correct) {
                    solvedColumns[colIndex] = true;
                    setButton(rows[4].symbols[colIndex], answer, sbStatus.OK);
                    for (int i = 0; i < 4; i++) {

                        // Penalties stop growing at 16; for example, with 15 penalties and three
                        // unopened cells the total ends at 16.
                        if (i < 4 && rows[i].symbols[colIndex].getStatus() == sbStatus.None && penalties < 16)
                            penalties++;

                        showSymbol(i, colIndex, sbStatus.OK);
                    }
                }

            } else if (rowIndex == 5) {

                for (String alt : model.finalAnswers) {
                    if (alt.compareToIgnoreCase(answer) == 0) {
                        correct = true;
                        break;
                    }
                }

                if (correct) {
                    solvedColumns[4] = true;
                    // revealColumn with false marks all remaining columns solved before the round
                    // ends.
                    revealColumn(answer, false);

                    // events must have been set through setEvents before a correct final answer.
                    events.finishRound();
                }
            } else
                return;

            if (!correct)
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.str_asocijacije_ne_prihvatamo), Toast.LENGTH_SHORT).show();
        }
    }

    public void openSymbol(int row, int col) {
        showSymbol(row, col, sbStatus.Selected);
    }

    /**
     * Reveals one cell and stores its text hash under [col][row], which saveState writes and
     * restoreState matches.
     */
    public void showSymbol(int row, int col, sbStatus status) {
        CustomButton button = rows[row].symbols[col];
        String txt = model.getSymbolText(col, row);
        openedHashes[col][row] = txt.hashCode();

        setButton(button, txt, status);
    }

    public void setButton(CustomButton button, String text, sbStatus status) {
        button.setText(text);
        button.setStatus(status);
    }

    public int countSolved() {
        int total = 0;

        for (int i = 0; i < 5; i++)
            if (solvedColumns[i])
                total++;

        return total;
    }

    /**
     * Rebuilds the board from a Bundle written by saveState. Without a bundle or model string
     * nothing changes; a missing or unparsable hash list stops the restore after the enabled flag
     * has been applied.
     */
    public void restoreState(Bundle bundle) {
        if (bundle == null) return;

        String mdl = bundle.getString("asoc_p");

        if (mdl == null) return;

        setEnabled(bundle.getBoolean("asoc_enb", false));

        int[][] opened = new int[4][4];

        for (int i = 0; i < 4; i++) {
            String open = bundle.getString("asoc_uo" + i);

            if (open == null)
                return;

            try {
                // A list with more than four entries runs past the row of opened and is caught
                // like a bad number.
                String[] sp = open.split(",");
                int o = 0;
                for (String s : sp) {
                    opened[i][o++] = Integer.parseInt(s);
                }
            } catch (Exception ignored) {
                return;
            }
        }

        for (int i = 0; i < 5; i++)
            solvedColumns[i] = bundle.getBoolean("asoc_pog" + i, false);

        penalties = bundle.getInt("asoc_neo", 0);
        answerCount = bundle.getInt("asoc_otv", 0);
        finished = bundle.getBoolean("asoc_filo", false);

        setModel(new AsocijacijeModel(mdl));

        // A cell is shown when its text hash equals any of the four saved for its column, whatever
        // its position; solved columns also get their first answer back.
        for (int i = 0; i < 4; i++) {

            for (int k = 0; k < 4; k++) {
                String txt = model.getSymbolText(i, k);
                int hash = txt.hashCode();

                for (int h = 0; h < 4; h++) {
                    if (hash == opened[i][h]) {
                        showSymbol(k, i, solvedColumns[i] || finished ? sbStatus.OK : sbStatus.Selected);
                        openedColumns[i] = true;
                        break;
                    }
                }
            }

            if (solvedColumns[i]) {
                setButton(rows[4].symbols[i], model.getColumnAnswers(i).get(0), sbStatus.OK);
            }
        }


        // Once the final is solved or the board was revealed, the final button shows the first
        // final answer, OK if solved and Error if not, and unsolved columns show their answer as
        // Error.
        if (solvedColumns[4] || finished) {
            setButton(finalButton, getFinalText(), solvedColumns[4] ? sbStatus.OK : sbStatus.Error);

            for (int i = 0; i < 4; i++) {
                if (!solvedColumns[i]) {
                    setButton(rows[4].symbols[i], model.getColumnAnswers(i).get(0), sbStatus.Error);
                }
            }
        }
    }

    public void revealFinal() {
        revealColumn(getFinalText(), true);
    }

    /**
     * The first entry of finalAnswers is the one displayed.
     */
    public String getFinalText() {
        return model.finalAnswers.get(0);
    }

    public void setEvents(GameEvents events) {
        this.events = events;
    }

    public void setModel(AsocijacijeModel model) {
        this.model = model;
    }
}
