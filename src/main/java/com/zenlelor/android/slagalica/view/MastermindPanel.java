/*
 * Hosts six guess rows and a palette row of six symbols for a code-guessing round, with one row
 * active at a time through currentRow. fillSymbol copies a palette symbol into the first empty
 * slot of the active row, and clearSymbol empties a slot of that row only. When the active row is
 * full, its suggestion button submits by passing the tap on to extraClickListener. The game then
 * moves on with nextRow or ends with finishRows. startRound must run first, because currentRow
 * starts at -1.
 */
package com.zenlelor.android.slagalica.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlelor.android.slagalica.R;
import com.zenlelor.android.slagalica.mastermind.game.SymbolType;

public class MastermindPanel extends BasePanel {
    private MastermindPanelRow[] rows;
    private MastermindPanelRowS suggestionRow;
    /**
     * -1 before startRound, 0 to 5 for the active row, and 6 once every row is used or finishRows
     * ran.
     */
    private int currentRow;

    /**
     * Receives the submit tap once the active row is complete; while it is null, submits go
     * nowhere.
     */
    public OnClickListener extraClickListener;

    protected OnClickListener rowListener, symbolListener, suggestionListener;

    public MastermindPanel(Context context) {
        this(context, null);
    }

    public MastermindPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        rows = new MastermindPanelRow[6];
        currentRow = -1;
        extraClickListener = null;
        rowListener = new MastermindRowClickListener(this);
        symbolListener = new MastermindSymbolClickListener(this);
        suggestionListener = new MastermindSuggestionClickListener(this);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.mastermind_panel, this, true);

        rows[0] = (MastermindPanelRow) layout.findViewById(R.id.row1);
        rows[1] = (MastermindPanelRow) layout.findViewById(R.id.row2);
        rows[2] = (MastermindPanelRow) layout.findViewById(R.id.row3);
        rows[3] = (MastermindPanelRow) layout.findViewById(R.id.row4);
        rows[4] = (MastermindPanelRow) layout.findViewById(R.id.row5);
        rows[5] = (MastermindPanelRow) layout.findViewById(R.id.row6);

        suggestionRow = (MastermindPanelRowS) layout.findViewById(R.id.row7);

        for (int i = 0; i < rows.length; i++) {
            rows[i].setListeners(rowListener);
            rows[i].getSuggestion().setOnClickListener(suggestionListener);
        }

        suggestionRow.setListeners(symbolListener);
    }

    /**
     * Finds the row by the identity of the symbol's parent; -1 when the symbol is in no guess row,
     * such as a palette symbol.
     */
    private int indexOfRow(MastermindSymbol symbol) {
        MastermindPanelRow row = ((MastermindPanelRow) symbol.getParent());

        for (int i = 0; i < rows.length; i++) {
            if (rows[i] == row)
                return i;
        }

        return -1;
    }

    private void onSuggestionClick(View view) {
        MastermindSymbol symbol = getFirstEmptySymbol();


        // a guess can only be submitted once the row is complete
        if (symbol == null) {
            // Disabling the button stops the same row from being submitted twice.
            view.setEnabled(false);

            if (extraClickListener != null) {
                extraClickListener.onClick(view);
            }
        }
    }

    final void clearSymbol(View view) {
        // No action once the rows are used up.
        if (currentRow > 5) return;

        MastermindSymbol symbol = (MastermindSymbol) view;
        // Taps on symbols of other rows are ignored, so only the active guess can be edited.
        if (indexOfRow(symbol) != currentRow)
            return;

        symbol.setSymbol(SymbolType.Empty);
        // The row now has an empty slot, so the submit hint is removed.
        rows[currentRow].hideSuggestionHint();
    }

    final void fillSymbol(View view) {
        MastermindSymbol symbol = getFirstEmptySymbol();

        if (symbol != null) {
            // Copies the tapped symbol's type; the palette symbol itself keeps its type.
            symbol.setSymbol(((MastermindSymbol) view).getSymbol());

            if (rows[currentRow].getFirstEmpty() == null)
                rows[currentRow].showSuggestionHint();
        }
    }

    private MastermindSymbol getFirstEmptySymbol() {
        // After the last row this returns null, the same value as for a full row.
        if (currentRow > 5) return null;

        return rows[currentRow].getFirstEmpty();
    }

    public MastermindPanelRow getRowAt(int index) {
        return rows[index];
    }

    public void startRound() {
        for (int i = 0; i < rows.length; i++) {
            rows[i].reset();
        }

        currentRow = 0;
        rows[currentRow].setSelected(true);
    }

    /**
     * After the sixth row currentRow becomes 6 and no row is selected, which isFull then reports.
     */
    public void nextRow() {
        rows[currentRow].setSelected(false);
        currentRow++;

        if (currentRow <= 5)
            rows[currentRow].setSelected(true);
    }

    public boolean isFull() {
        return currentRow == rows.length;
    }

    public void finishRows() {
        currentRow = rows.length;
    }

    public int getCurrentRow() {
        return currentRow;
    }

    public MastermindPanelRow getRow() {
        return getRowAt(currentRow);
    }
}
