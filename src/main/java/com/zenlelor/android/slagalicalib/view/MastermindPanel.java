/*
 * Runs a Mastermind board: six guess rows and a palette row. Tapping a palette symbol fills the
 * first empty slot of the current row, and a full row shows its suggestion button. Tapping a
 * filled symbol in the current row empties that slot and hides the button again. Pressing the
 * suggestion button on a full row disables it and passes the press to
 * onConfirmationButtonListener. The caller is then expected to check the guess and call
 * setNextRow.
 */
package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.mastermind.game.SymbolType;

public class MastermindPanel extends LinearLayout {
	private MastermindPanelRow rows[] = new MastermindPanelRow[6];
	/**
	 * Row that takes input: -1 before clear, 0 to 5 during play, and 6 (rows.length) once
	 * finished.
	 */
	private int currentRow = -1;

	/**
	 * Called with the suggestion button of a confirmed full row; the button is already disabled.
	 */
	public OnClickListener onConfirmationButtonListener = null;
	private MastermindPanelRowS symbols;

	public MastermindPanel(Context context) {
		this(context, null);
	}

	public MastermindPanel(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(AppResources.layout.mastermind_panel, this, true);

		rows[0] = (MastermindPanelRow) v.findViewById(AppResources.id.row1);
		rows[1] = (MastermindPanelRow) v.findViewById(AppResources.id.row2);
		rows[2] = (MastermindPanelRow) v.findViewById(AppResources.id.row3);
		rows[3] = (MastermindPanelRow) v.findViewById(AppResources.id.row4);
		rows[4] = (MastermindPanelRow) v.findViewById(AppResources.id.row5);
		rows[5] = (MastermindPanelRow) v.findViewById(AppResources.id.row6);

		symbols = (MastermindPanelRowS) v.findViewById(AppResources.id.row7); 
		
		for (int i = 0; i < rows.length; i++) {
			rows[i].setListeners(onItemClickListener);
			rows[i].getSuggestion().setOnClickListener(onButtonClickListener);
		}
		symbols.setListeners(onSymbolClickListener);
	}


	/**
	 * Returns null once currentRow passes 5, so taps on the palette do nothing after the last row.
	 */
	private MastermindSymbol getFirstEmptySymbol() {
		if (currentRow > 5)
			return null;

		return (rows[currentRow].getFirstEmpty());
	}

	/**
	 * Compares the symbol's parent with each row by identity; palette symbols and anything else
	 * give -1.
	 */
	private int getSymbolParentRowId(MastermindSymbol item) {
		MastermindPanelRow parent = (MastermindPanelRow) item.getParent();
		for (int i = 0; i < rows.length; i++) {
			if (rows[i] == parent)
				return i;
		}
		return -1;
	}


	protected OnClickListener onItemClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			onItemClick(v);
		}
	};

	protected OnClickListener onSymbolClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			onSymbolClick(v);
		}
	};


	protected OnClickListener onButtonClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			onButtonClick(v);
		}
	};

	private void onItemClick(View item) {

		if (currentRow > 5)
			return;

		MastermindSymbol ms = (MastermindSymbol) item;

		int row = getSymbolParentRowId(ms);

		// Only the current row can be edited; earlier guesses stay as they were.
		if (row != currentRow)
			return;

		ms.setSymbol(SymbolType.Empty);

		rows[currentRow].hideSuggestion();
	}

	private void onSymbolClick(View item) {

		MastermindSymbol s = getFirstEmptySymbol();
		if (s == null)
			return;

		MastermindSymbol ms = (MastermindSymbol) item;

		s.setSymbol(ms.getSymbol());

		// The suggestion appears as soon as the slot just filled was the last empty one.
		if (rows[currentRow].getFirstEmpty() == null)
			rows[currentRow].showSuggestion();
	}

	private void onButtonClick(View button) {

		// A row with an empty slot can't be confirmed yet.
		if (getFirstEmptySymbol() != null)
			return;

		// Disabling the button first stops a second press from confirming the same row twice.
		button.setEnabled(false);
		
		if (onConfirmationButtonListener != null)
			onConfirmationButtonListener.onClick(button);
	}

	public void clear() {

		for (int i = 0; i < rows.length; i++) {
			rows[i].clear();
		}

		currentRow = 0;
		rows[0].setSelected(true);
	}

	public void endGame() {
		// Jumping to rows.length makes noMoreRows true and blocks any further palette input.
		currentRow = rows.length;
	}

	public int getCurrentRow() {
		return currentRow;
	}

	public MastermindPanelRow getRow() {
		return getRow(currentRow);
	}

	public boolean noMoreRows() {
		return currentRow == rows.length;
	}

	/**
	 * On TV, moves focus with the game. The current row becomes focusable, the previous row stops
	 * being focusable, and focus goes to the first palette symbol; past the last row only the
	 * palette stays focusable.
	 */
	public void setFocusableRow() {

		if (currentRow == 0) {
			getRow(0).setFocusable(true);
			symbols.setFocusable(true);
			symbols.symbols[0].requestFocus();
		}
		else {
			if (currentRow < 6) {
				getRow(currentRow).setFocusable(true);
				getRow(currentRow-1).setFocusable(false);
				symbols.symbols[0].requestFocus();
			}
			else {
				getRow(currentRow-1).setFocusable(false);
				symbols.setFocusable(true);
			}
		}
	}
	
	/**
	 * Deselects the current row and selects the next one. After row 5, currentRow becomes 6 and no
	 * row is selected.
	 */
	public void setNextRow() {
		rows[currentRow].setSelected(false);

		currentRow++;

		if (currentRow <= 5)
			rows[currentRow].setSelected(true);
	}

	public MastermindPanelRow getRow(int i) {
		return (rows[i]);
	}
}
