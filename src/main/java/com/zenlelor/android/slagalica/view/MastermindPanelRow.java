/*
 * One guess row of four symbol slots and a suggestion button, which MastermindPanel fills, clears
 * and submits.
 */
package com.zenlelor.android.slagalica.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlelor.android.slagalica.R;
import com.zenlelor.android.slagalica.mastermind.game.SymbolType;

public class MastermindPanelRow extends BaseRow {
    private MastermindSugestion suggestion;

    public MastermindPanelRow(Context context) {
        this(context, null);
    }

    public MastermindPanelRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.mastermind_panel_row, this, true);

        // symbols comes from BaseRow; a guess row sizes it to four.
        symbols = new MastermindSymbol[4];
        symbols[0] = (MastermindSymbol) layout.findViewById(R.id.symbol1);
        symbols[1] = (MastermindSymbol) layout.findViewById(R.id.symbol2);
        symbols[2] = (MastermindSymbol) layout.findViewById(R.id.symbol3);
        symbols[3] = (MastermindSymbol) layout.findViewById(R.id.symbol4);

        suggestion = (MastermindSugestion) layout.findViewById(R.id.button);
    }

    /**
     * Empties every slot and leaves the row unselected, with its button disabled and its hint
     * hidden, ready for a new round.
     */
    public void reset() {
        for (int i = 0; i < symbols.length; i++)
            symbols[i].setSymbol(SymbolType.Empty);

        suggestion.setEnabled(false);
        setSelected(false);
        hideSuggestionHint();
    }

    public void showSuggestionHint() {
        suggestion.setStatus(1);
    }

    public void hideSuggestionHint() {
        suggestion.setStatus(0);
    }

    /**
     * Scans left to right, so slots fill in order; null means the row is complete, which
     * MastermindPanel treats as ready to submit.
     */
    public MastermindSymbol getFirstEmpty() {
        for (int i = 0; i < symbols.length; i++) {
            if (symbols[i].getSymbol() == SymbolType.Empty)
                return symbols[i];
        }
        return null;
    }

    public MastermindSugestion getSuggestion() {
        return suggestion;
    }

    /**
     * Selection swaps the slot background and enables the suggestion button only on the selected
     * row, so only the active guess can be submitted.
     */
    @Override
    public void setSelected(boolean selected) {
        int bg;

        if (selected)
            bg = R.drawable.rounded_sel;
        else
            bg = R.drawable.rounded;

        for (int i = 0; i < symbols.length; i++)
            symbols[i].setBackgroundResource(bg);

        suggestion.setEnabled(selected);
    }
}
