/*
 * Builds the palette row: six symbols set once to S1 through S6 when the row is constructed.
 * MastermindPanel attaches its onSymbolClickListener to them. A tap copies the tapped symbol into
 * the first empty slot of the current guess row, so these symbols act only as a source of values.
 */
package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.mastermind.game.SymbolType;

public class MastermindPanelRowS extends MastermindPanelRowBase {

	public MastermindPanelRowS(Context context) {
		this(context, null);
	}
	
	public MastermindPanelRowS(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void init() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(AppResources.layout.mastermind_panel_row_s, this, true);
		
		// The order of the six ids sets the order in which S1 to S6 appear on screen.
		symbols = new MastermindSymbol[6];
		symbols[0] = (MastermindSymbol) v.findViewById(AppResources.id.symbol1);
		symbols[1] = (MastermindSymbol) v.findViewById(AppResources.id.symbol2);
		symbols[2] = (MastermindSymbol) v.findViewById(AppResources.id.symbol3);
		symbols[3] = (MastermindSymbol) v.findViewById(AppResources.id.symbol4);
		symbols[4] = (MastermindSymbol) v.findViewById(AppResources.id.symbol5);
		symbols[5] = (MastermindSymbol) v.findViewById(AppResources.id.symbol6);
		
		symbols[0].setSymbol(SymbolType.S1);
		symbols[1].setSymbol(SymbolType.S2);
		symbols[2].setSymbol(SymbolType.S3); 
		symbols[3].setSymbol(SymbolType.S4);
		symbols[4].setSymbol(SymbolType.S5);
		symbols[5].setSymbol(SymbolType.S6);
		
	}
	
}
