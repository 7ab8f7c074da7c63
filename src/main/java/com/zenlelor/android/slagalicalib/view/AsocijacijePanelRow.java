/*
 * Maps the five rows of symbol button ids to CustomButton views and back: each row object looks up
 * its four buttons by id in a parent view, and findSymbolIndex turns a clicked id into a row and
 * column code.
 */
package com.zenlelor.android.slagalicalib.view;

import android.view.View;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.view.button.CustomButton;

public class AsocijacijePanelRow {
	private int rowNo;
	private int[] colsId;
	/**
	 * Board row r and column c, both 1-based, use colsIds[r - 1][c - 1]; rows 1 to 4 are fields
	 * and row 5 the column solutions.
	 */
	static private int[][] colsIds = {
		{
			AppResources.id.symbol11,
			AppResources.id.symbol12,
			AppResources.id.symbol13,
			AppResources.id.symbol14,
		},
		{
			AppResources.id.symbol21,
			AppResources.id.symbol22,
			AppResources.id.symbol23,
			AppResources.id.symbol24,
		},
		{
			AppResources.id.symbol31,
			AppResources.id.symbol32,
			AppResources.id.symbol33,
			AppResources.id.symbol34,
		},
		{
			AppResources.id.symbol41,
			AppResources.id.symbol42,
			AppResources.id.symbol43,
			AppResources.id.symbol44,
		},
		{
			AppResources.id.symbol51,
			AppResources.id.symbol52,
			AppResources.id.symbol53,
			AppResources.id.symbol54,
		},
	};
	public CustomButton[] symbols = new CustomButton[4];
	
	public AsocijacijePanelRow(View parent, int rowNo) {
		this.rowNo = rowNo;
		// rowNo must be 1 to 5, or this index throws.
		this.colsId = colsIds[rowNo-1];
		
		for(int i=0; i<4; ++i) {
			symbols[i] = findViewById(parent, colsId[i]);
			if(symbols[i] == null)
				new StringBuilder().append(rowNo).append(" -> ").append(i);
		}
	}
	
	// returns row * 10 + column (both 1-based), or 0 if the id is not a symbol
	static public int findSymbolIndex(int symbolId) {
		// For example, symbol34 sits at i = 2, j = 3 and yields 34.
		for(int i=0; i<5; ++i)
			for(int j=0; j<4; ++j)
				if(colsIds[i][j] == symbolId)
					return (i+1)*10 + j + 1;
		return 0;
	}

	public CustomButton findViewById(View parent, int id) {
		return (CustomButton)parent.findViewById(id);
	}
	
	public int getRowNo() {
		return rowNo;
	}
	
	/**
	 * Expects every button to have been found in the parent.
	 */
	public void setListeners(View.OnClickListener listener) {
		for(int i=0; i<symbols.length; ++i)
			symbols[i].setOnClickListener(listener);
	}
	
	public void setSelected(boolean selected) {
	}
}
