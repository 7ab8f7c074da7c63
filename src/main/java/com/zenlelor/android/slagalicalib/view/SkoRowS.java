/*
 * Builds a fixed row of six MastermindSymbol views and presets each to its own symbol type, S1
 * through S6 in layout order, on top of the row handling inherited from SkoRowBase.
 */
package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.mastermind.game.SymbolType;

public class SkoRowS extends SkoRowBase {

	public SkoRowS(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SkoRowS(Context context) {
		this(context, null);
	}

	/**
	 * Inflates the row layout into this view and fills the inherited symbols array in id order, so
	 * index 0 holds symbol1 and index 5 holds symbol6. The six setSymbol calls below rely on that
	 * order.
	 */
	@Override
	public void init() {
		LayoutInflater li = (LayoutInflater)
				getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(AppResources.layout.sko_row_s_view,this, true);
		
		symbols = new MastermindSymbol[] {
				(MastermindSymbol)view.findViewById(AppResources.id.symbol1),
				(MastermindSymbol)view.findViewById(AppResources.id.symbol2),
				(MastermindSymbol)view.findViewById(AppResources.id.symbol3),
				(MastermindSymbol)view.findViewById(AppResources.id.symbol4),
				(MastermindSymbol)view.findViewById(AppResources.id.symbol5),
				(MastermindSymbol)view.findViewById(AppResources.id.symbol6)
			};
		
		symbols[0].setSymbol(SymbolType.S1);
		symbols[1].setSymbol(SymbolType.S2);
		symbols[2].setSymbol(SymbolType.S3);
		symbols[3].setSymbol(SymbolType.S4);
		symbols[4].setSymbol(SymbolType.S5);
		symbols[5].setSymbol(SymbolType.S6);
	}
}
