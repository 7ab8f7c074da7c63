/*
 * Shared base for rows of MastermindSymbol views. The constructor calls the abstract init, which
 * must fill symbols, and every other method loops over that array.
 */
package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class MastermindPanelRowBase extends LinearLayout {

	protected MastermindSymbol[] symbols;

	public MastermindPanelRowBase(Context context) {
		this(context, null);
	}

	public MastermindPanelRowBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public abstract void init();

	public MastermindSymbol getSymbolItem(int index) {
		return symbols[index];
	}
	
	/**
	 * Sets each symbol to its own value again, so its look is rebuilt without changing the symbol.
	 */
	public void refresh() {
		for (int i = 0; i < symbols.length; i++) {
			symbols[i].setSymbol(symbols[i].getSymbol());
		}
	}
	
	/**
	 * Only the symbol children change; super is not called, so the row itself keeps its own
	 * focusability.
	 */
	@Override
	public void setFocusable(boolean focusable) {
		for (int i = 0; i < symbols.length; i++) {
			symbols[i].setFocusable(focusable);
		}
	}
	public void setListeners(OnClickListener listener) {
		for (int i = 0; i < symbols.length; i++) {
			symbols[i].setOnClickListener(listener);
		}
	}
	
	public MastermindSymbol symbols(int index) {
		return symbols[index];
	}
}
