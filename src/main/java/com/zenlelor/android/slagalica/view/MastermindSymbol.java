/*
 * A clickable image view that holds one Mastermind symbol and shows its drawable. The six drawable
 * ids are filled once into a static table shared by all instances. setSymbol looks up the image in
 * that table by the symbol's id.
 */
package com.zenlelor.android.slagalica.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zenlelor.android.slagalica.R;
import com.zenlelor.android.slagalica.mastermind.game.SymbolType;

public class MastermindSymbol extends ImageView {
	private static Boolean initialized = false;
	private static int[] imageIds = new int[6];

	private SymbolType symbol;

	public MastermindSymbol(Context context) {
		this(context, null);
	}

	public MastermindSymbol(Context context, AttributeSet attrs) {
		super(context, attrs);

		symbol = SymbolType.Empty;
		
		loadImageIds();
		setClickable(true);
	}

	private void loadImageIds() {		
		synchronized (initialized) {
			if (!initialized) {
				imageIds[0] = R.drawable.mastermind_t2_s1;
				imageIds[1] = R.drawable.mastermind_t2_s2;
				imageIds[2] = R.drawable.mastermind_t2_s3;
				imageIds[3] = R.drawable.mastermind_t2_s4;
				imageIds[4] = R.drawable.mastermind_t2_s5;
				imageIds[5] = R.drawable.mastermind_t2_s6;

				initialized = true;
			}
		}
	}

	public SymbolType getSymbol() {
		return symbol;
	}
	
	public void setListener(View.OnClickListener l) {
		setOnClickListener(l);
	}

	public void setSymbol(SymbolType _symbol) {
		symbol = _symbol;
		 
		// Empty clears the image by passing resource 0, and any other symbol indexes the table by
		// getId, which must lie in 0..5.
		setImageResource(symbol == SymbolType.Empty ? 0 : imageIds[symbol.getId()]);
	}
}
