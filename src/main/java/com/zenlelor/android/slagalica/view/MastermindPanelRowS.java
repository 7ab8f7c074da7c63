/*
 * Palette row of six MastermindSymbol buttons, each fixed to one symbol type from S1 to S6 when
 * its views are built.
 */
package com.zenlelor.android.slagalica.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlelor.android.slagalica.R;
import com.zenlelor.android.slagalica.mastermind.game.SymbolType;

public class MastermindPanelRowS extends BaseRow {

    public MastermindPanelRowS(Context context) {
        this(context, null);
    }

    public MastermindPanelRowS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.mastermind_panel_row_s, this, true);

        // Six entries, one per SymbolType from S1 to S6, unlike the four slots of a guess row.
        symbols = new MastermindSymbol[6];
        symbols[0] = (MastermindSymbol) layout.findViewById(R.id.symbol1);
        symbols[1] = (MastermindSymbol) layout.findViewById(R.id.symbol2);
        symbols[2] = (MastermindSymbol) layout.findViewById(R.id.symbol3);
        symbols[3] = (MastermindSymbol) layout.findViewById(R.id.symbol4);
        symbols[4] = (MastermindSymbol) layout.findViewById(R.id.symbol5);
        symbols[5] = (MastermindSymbol) layout.findViewById(R.id.symbol6);

        // The types are set once here and never changed in this class, so MastermindPanel can copy
        // them into guess rows.
        symbols[0].setSymbol(SymbolType.S1);
        symbols[1].setSymbol(SymbolType.S2);
        symbols[2].setSymbol(SymbolType.S3);
        symbols[3].setSymbol(SymbolType.S4);
        symbols[4].setSymbol(SymbolType.S5);
        symbols[5].setSymbol(SymbolType.S6);
    }
}
