/*
 * Shows one code symbol as a clickable image. setSymbol stores a SymbolType and swaps in the
 * matching drawable from a static six-entry id table, which the first constructed instance fills.
 */
package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.mastermind.game.SymbolType;

public class MastermindSymbol extends ImageView {
    
	private static Boolean symbol_id_init = false;
	private static int symbol_id[] = new int[6];
	
	private SymbolType symbol = SymbolType.Empty;

	public MastermindSymbol(Context context) {
        this(context, null);
    }
	
	public MastermindSymbol(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSymbolIds();
		// Made clickable here, so click listeners attached later by the row respond without
		// further setup.
		setClickable(true);
	} 
	
    private void initSymbolIds() {
		synchronized (symbol_id_init) {
			if (!symbol_id_init) {
			 symbol_id[0] = AppResources.drawable.mastermind_t2_s1;
			 symbol_id[1] = AppResources.drawable.mastermind_t2_s2;
			 symbol_id[2] = AppResources.drawable.mastermind_t2_s3;
			 symbol_id[3] = AppResources.drawable.mastermind_t2_s4;
			 symbol_id[4] = AppResources.drawable.mastermind_t2_s5;
			 symbol_id[5] = AppResources.drawable.mastermind_t2_s6;
			 symbol_id_init = true;
			}
		}
	}

	public SymbolType getSymbol() {
		return symbol;
	}

	public void setSymbol(SymbolType symbol) {
		this.symbol = symbol;
		// Empty maps to resource 0 rather than to a table entry. Any other type's getId() must be
		// 0 to 5 to index symbol_id.
		setImageResource(symbol == SymbolType.Empty ? 0 : symbol_id[symbol.getId()]);
	}
    
}
