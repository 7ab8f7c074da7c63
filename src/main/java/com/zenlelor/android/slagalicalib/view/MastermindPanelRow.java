/*
 * Shows one guess row: four symbol slots and a suggestion button. The base constructor calls init
 * to inflate the layout and fill the slots. getFirstEmpty decides where the next symbol goes.
 * Selection changes the slot backgrounds and enables the suggestion button, and on TV the show and
 * hide methods also move keyboard focus.
 */
package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlelor.android.slagalicalib.AppBase;
import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.mastermind.game.SymbolType;

public class MastermindPanelRow extends MastermindPanelRowBase {
	
	/**
	 * This field has no initializer on purpose. init runs from the superclass constructor, and a
	 * field initializer would run afterwards and overwrite what init set.
	 */
	private MastermindSugestion suggestion;

	public MastermindPanelRow(Context context) {
		this(context, null);
	}

	public MastermindPanelRow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void init() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(AppResources.layout.mastermind_panel_row2, this, true);

		symbols = new MastermindSymbol[4];
		
		symbols[0] = (MastermindSymbol) v.findViewById(AppResources.id.symbol1);
		symbols[1] = (MastermindSymbol) v.findViewById(AppResources.id.symbol2);
		symbols[2] = (MastermindSymbol) v.findViewById(AppResources.id.symbol3);	
		symbols[3] = (MastermindSymbol) v.findViewById(AppResources.id.symbol4);
		
		suggestion = (MastermindSugestion)v.findViewById(AppResources.id.button);
	
		if ( AppBase.instance().getBaseConfiguration().isTV())
			suggestion.setBackgroundResource(AppResources.drawable.rounded_transparent_wf);
	}

	/**
	 * setSelected(false) already disables the suggestion, and hideSuggestion then resets its
	 * status.
	 */
	public void clear() {
		for (int i = 0; i < symbols.length; i++) {
			symbols[i].setSymbol(SymbolType.Empty);
		}
		suggestion.setEnabled(false);
		
		setSelected(false);
		hideSuggestion();
	}
	
	/**
	 * Scans left to right, so symbols fill in order; null means the row is full.
	 */
	public MastermindSymbol getFirstEmpty() {
		for (int i = 0; i < symbols.length; i++) {
			if ( symbols[i].getSymbol() == SymbolType.Empty)
				return symbols[i];
		}
		return null;
	}
	
	public MastermindSugestion getSuggestion() {
		return suggestion;
	}
	
	/**
	 * Works in pair with showSuggestion; on TV the hidden button also leaves the focus order.
	 */
	public void hideSuggestion() {
		suggestion.setStatus(0);
		if ( AppBase.instance().getBaseConfiguration().isTV())
			suggestion.setFocusable(false);
	}
	
	/**
	 * super.setSelected is not called, so the row's own selected state never changes; selection
	 * shows only through the slot backgrounds and the enabled suggestion.
	 */
	@Override
	public void setSelected(boolean selected) {
		
		int id = selected ? AppResources.drawable.mastermind_symbol_selected : AppResources.drawable.mastermind_symbol_normal;
		
		for (int i = 0; i < symbols.length; i++) {
			symbols[i].setBackgroundResource(id);
		}
		suggestion.setEnabled(selected);
		
		// Selecting a row does not make its suggestion focusable; that waits for showSuggestion.
		if ( AppBase.instance().getBaseConfiguration().isTV() && !selected)
			suggestion.setFocusable(false);
	}
	
	public void showSuggestion() {
		suggestion.setStatus(1);
		if ( AppBase.instance().getBaseConfiguration().isTV() ) {
			// Focus jumps to the suggestion so a full row can be confirmed at once.
			suggestion.setFocusable(true);
			suggestion.requestFocus();
		}
	}
}
