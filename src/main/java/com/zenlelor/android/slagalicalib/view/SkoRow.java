/*
 * Builds one guess row of four symbol slots, a feedback peg and a frame for an extra view, and
 * drives the row's selection, clearing and feedback visibility. init, run from the SkoRowBase
 * constructor, inflates the layout into the row and looks up the children. Every later call works
 * on those references. On TV configurations, the peg's focusability follows its shown and selected
 * state.
 */
package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zenlelor.android.slagalicalib.AppBase;
import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.mastermind.game.SymbolType;

public class SkoRow extends SkoRowBase {

	/**
	 * Assigned in init during the super constructor. Adding an initializer here would overwrite it
	 * afterwards, because field initializers run after the super constructor returns.
	 */
	private MastermindSugestion suggestion;
	private FrameLayout frame5;
	
	public SkoRow(Context context) {
        this(context, null);
    }
	
	public SkoRow(Context context, AttributeSet attrs) {
		super(context, attrs);
	} 
	
	public void addChild5(View view) {
		frame5.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}
	
	public void clear() {
		for(int i = 0; i < symbols.length; i++) {
			symbols[i].setSymbol(SymbolType.Empty);
		}
		suggestion.setEnabled(false);
		setSelected(false);
		hideSuggestion();
	}
    
    /**
     * Scans left to right and returns null when all four slots are filled.
     */
    public MastermindSymbol getFirstEmpty() {
    	for(int i = 0; i < symbols.length; i++) {
    		if (symbols[i].getSymbol() == SymbolType.Empty) {
    			return symbols[i];
    		}
    	}
    	return null;
    }	
    
    public SymbolType[] getUserSymbols() {
    	// Sized 4 to match the four slots created in init.
    	SymbolType[] sym = new SymbolType[4];
    	for(int i = 0; i < symbols.length; i++) {
    		sym[i] = symbols[i].getSymbol();
    	}
    	return sym;
    }	
    
	public void hideSuggestion() {
		suggestion.setStatus(MastermindSugestion.STATUS_DISABLED);
		if (AppBase.instance().getBaseConfiguration().isTV()) {
			suggestion.setFocusable(false);
		}
	}	


	@Override
	public void init() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = inflater.inflate(AppResources.layout.sko_row_view, this, true);

		symbols = new MastermindSymbol[4];
		
		symbols[0] = (MastermindSymbol) view.findViewById(AppResources.id.symbol1);
		symbols[1] = (MastermindSymbol) view.findViewById(AppResources.id.symbol2);
		symbols[2] = (MastermindSymbol) view.findViewById(AppResources.id.symbol3);
		symbols[3] = (MastermindSymbol) view.findViewById(AppResources.id.symbol4);
		for(int i = 0; i < symbols.length; i++) {
			// Each slot is tagged with its index 0 to 3, so a shared click listener can tell the
			// slots apart.
			symbols[i].setTag(i);
		}
		
		frame5 = (FrameLayout) view.findViewById(AppResources.id.frame5);
		suggestion = (MastermindSugestion) view.findViewById(AppResources.id.button);
		
		
		// isInEditMode skips the AppBase lookup when the layout is rendered in a design tool.
		if (!isInEditMode() && AppBase.instance().getBaseConfiguration().isTV()) {
			suggestion.setBackgroundResource(AppResources.drawable.rounded_transparent_wf);
		}
	}
	
	public void setListeners(OnClickListener listener, OnClickListener suggListener) {
		super.setListeners(listener);
		suggestion.setOnClickListener(suggListener);
	}
	
	@Override
	public void setSelected(boolean enabled) {
		final int bg = enabled ? AppResources.drawable.mastermind_symbol_selected : AppResources.drawable.mastermind_symbol_normal; 
		for(int i = 0; i < symbols.length; i++) {
			symbols[i].setBackgroundResource(bg);
		}
		suggestion.setEnabled(enabled);
		// Deselecting on TV also removes focusability from the peg. Selecting leaves focusability
		// to showSuggestion.
		if (AppBase.instance().getBaseConfiguration().isTV() && !enabled) {
			suggestion.setFocusable(false);
		}
	}
	
	public void showSuggestion() {
		suggestion.setStatus(MastermindSugestion.STATUS_ENABLED);
		if (AppBase.instance().getBaseConfiguration().isTV()) {
			suggestion.setFocusable(true);
			suggestion.requestFocus();
		}
	}
	
	public MastermindSugestion suggestion() {
		return suggestion;
	}
    
}
