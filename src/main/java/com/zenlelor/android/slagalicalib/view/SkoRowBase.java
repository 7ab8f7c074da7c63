/*
 * Abstract layout holding an array of symbol slots that subclasses create in init. The constructor
 * calls init before any subclass constructor body runs, and the other methods loop over that
 * array.
 */
package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class SkoRowBase extends ConstraintLayout {
	
	public SkoRowBase(Context context) {
        this(context, null);
    }
	
	public SkoRowBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	} 
	
	protected MastermindSymbol[] symbols;
    
	public MastermindSymbol getSymbolItem(int index) {
    	return symbols[index];
    }
    
    /**
     * Re-applies each slot's current symbol so that its image resource is set again.
     */
    public void refresh() {
    	for(int i = 0; i < symbols.length; i++) {
    		final MastermindSymbol symbol = symbols[i];
    		symbol.setSymbol(symbol.getSymbol());
    	}
    }
    
    /**
     * Focusability goes to each slot, and the row itself is left unchanged.
     */
    @Override
    public void setFocusable(boolean focusable) {
    	for(int i = 0; i < symbols.length; i++) {
    		symbols[i].setFocusable(focusable);
    	}
    }
    
    public void setListeners(OnClickListener listener) {
    	for(int i = 0; i < symbols.length; i++) {
    		symbols[i].setOnClickListener(listener);
    	}
    }

    public abstract void init();

    public MastermindSymbol symbols(int index) { return symbols[index]; }
}
