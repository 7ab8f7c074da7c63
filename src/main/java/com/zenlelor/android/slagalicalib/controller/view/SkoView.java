/*
 * Hosts a board of six guess rows, a solution row and a palette row of symbols, all inflated from
 * one layout and tracked by a single currentRow index. A palette click fills the first empty slot
 * of the current row, and once the row is full its suggestion control appears; clicking a filled
 * slot in the current row empties it again. Every change is forwarded to an optional
 * ISkoViewListener. clearScreen must run before play so that currentRow starts at 0, setNextRow
 * advances it, and a value of 6 marks the board as finished.
 */
package com.zenlelor.android.slagalicalib.controller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.mastermind.game.SymbolType;
import com.zenlelor.android.slagalicalib.view.MastermindSymbol;
import com.zenlelor.android.slagalicalib.view.SkoRow;
import com.zenlelor.android.slagalicalib.view.SkoRowS;

@Keep
public class SkoView extends LinearLayout {
	/**
	 * Index i holds the row found by the i-th id in the constructor; the class assumes exactly six
	 * rows, hence the literal 5 checks below.
	 */
	private SkoRow[] inputRows = new SkoRow[6];
	private SkoRow solutionRow;
	private SkoRowS symbolsRow;
	public TextView lblPoints;
	private ISkoViewListener listener = null;
	/**
	 * Index of the row taking input: -1 until clearScreen, 0 to 5 during play, and 6 once
	 * setNextRow passes the last row or endGame runs.
	 */
	private int currentRow = -1;

	public interface ISkoViewListener {
		void onInputClick(SymbolType symbol, int row, int col);
		void onSymbolClick(SymbolType symbol, int row, int col);
		void onSuggestionClick(View suggestion);
		void onSuggestionState(boolean suggestionEnabled);
		void onSolutionBusterClick(View solutionBuster);
	}

	/**
	 * Undo for one slot: only slots in the current row react, so tapping earlier rows or the
	 * solution row does nothing. The slot is emptied, the suggestion control is hidden, and the
	 * listener receives SymbolType.Empty with the slot's column taken from its tag.
	 */
	private OnClickListener onInputRowSymbolClick = new OnClickListener() {
		@Override
		public void onClick(View symbol) {
			if (currentRow > 5) return;
			MastermindSymbol sym = (MastermindSymbol)symbol;
			if (getSymbolParentRowId(sym) != currentRow) return;
			sym.setSymbol(SymbolType.Empty);
			inputRows[currentRow].hideSuggestion();
			if (listener != null) {
				listener.onInputClick(sym.getSymbol(), currentRow, (Integer)sym.getTag());
				listener.onSuggestionState(false);
			}
		}
	};
	/**
	 * Acts only when the current row has no empty slot; the view is disabled before notifying so
	 * that repeated taps cannot submit the same row twice.
	 */
	private OnClickListener onInputRowSuggestionClick = new OnClickListener() {
		@Override
		public void onClick(View suggestion) {
			if (getFirstEmptySymbol() != null)
				return;
			suggestion.setEnabled(false);
			if (listener != null)
				listener.onSuggestionClick(suggestion);
		}
	};
	/**
	 * Copies the tapped palette symbol into the first empty slot of the current row, so with slots
	 * 0 and 1 filled it lands in column 2. Filling the last slot shows the suggestion control and
	 * reports suggestion state true.
	 */
	private OnClickListener onSymbolsRowSymbolClick = new OnClickListener() {
		@Override
		public void onClick(View symbol) {
			MastermindSymbol emptySym = getFirstEmptySymbol();
			if (emptySym == null) return;
			emptySym.setSymbol(((MastermindSymbol)symbol).getSymbol());
			if (listener != null)
				listener.onSymbolClick(emptySym.getSymbol(), currentRow, (Integer)emptySym.getTag());
			SkoRow row = inputRows[currentRow];
			if (row.getFirstEmpty() != null)
				return;
			row.showSuggestion();
			if (listener != null)
				listener.onSuggestionState(true);
		}
	};
	
	/**
	 * Returns null once the board is finished (currentRow above 5) or when the current row is
	 * full, which blocks palette input and lets a suggestion click through.
	 */
	private MastermindSymbol getFirstEmptySymbol() {
		if (currentRow > 5) return null;
		SkoRow row = inputRows[currentRow];
		return row.getFirstEmpty();
	}

	/**
	 * Matches the slot's parent by identity against the six rows; returns -1 for a slot in any
	 * other row.
	 */
	private int getSymbolParentRowId(MastermindSymbol symbol) {
		SkoRow skoViewRow = (SkoRow)symbol.getParent();
		for (int i = 0; i < inputRows.length; i++) {
			if (inputRows[i] == skoViewRow)
				return i;
		}
		return -1;
	}

	public SkoView(Context context) {
		this(context, null);
	}

	public SkoView(Context context, AttributeSet attrs) {
		super(context, attrs);

		String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater inflater;
		inflater = (LayoutInflater)getContext().getSystemService(inflaterService);
		int resource = AppResources.layout.gview_sko;
		View view = inflater.inflate(resource, SkoView.this, true);

		int[] id = {
			AppResources.id.row1,
			AppResources.id.row2,
			AppResources.id.row3,
			AppResources.id.row4,
			AppResources.id.row5,
			AppResources.id.row6
		};
		for (int i = 0; i < inputRows.length; i++) {
			inputRows[i] = (SkoRow)view.findViewById(id[i]);
		}
		id = new int[] {AppResources.id.rowSolution};
		solutionRow = (SkoRow)view.findViewById(id[0]);
		id = new int[] {AppResources.id.rowSymbols};
		symbolsRow = (SkoRowS)view.findViewById(id[0]);

		// The listener fields are already set here, because field initializers run right after the
		// super call and before this body.
		for (int i = 0; i < inputRows.length; i++) {
			inputRows[i].setListeners(onInputRowSymbolClick, onInputRowSuggestionClick);
		}
		symbolsRow.setListeners(onSymbolsRowSymbolClick);

		lblPoints = (TextView) view.findViewById(AppResources.id.lblPoints);
	}

	public void clearScreen() {
		for (int i = 0; i < inputRows.length; i++) {
			inputRows[i].clear();
		}
		solutionRow.clear();
		lblPoints.setVisibility(View.INVISIBLE);

		currentRow = 0;
		inputRows[0].setSelected(true);
	}

	public void setListener(ISkoViewListener listener) {
		this.listener = listener;
	}

	public SkoRow solutionRow() {
		return solutionRow;
	}

	public int getCurrentRow() {
		return currentRow;
	}

	public boolean noMoreRows() {
		return currentRow == inputRows.length;
	}

	/**
	 * From row 5 the index becomes 6 and no row stays selected, so noMoreRows turns true.
	 */
	public void setNextRow() {
		inputRows[currentRow].setSelected(false);

		currentRow += 1;
		if (currentRow > 5) return;

		inputRows[currentRow].setSelected(true);
	}

	public SkoRow getRow() {
		return getRow(currentRow);
	}

	public SkoRow getRow(int rowIndex) {
		return inputRows[rowIndex];
	}

	/**
	 * Moves focusability to the current row and away from the previous one; at index 6 only the
	 * palette stays focusable and no focus is requested.
	 */
	public void setFocusableRow() {
		if (currentRow == 0) {
			// if first row
			getRow(0).setFocusable(true);
			symbolsRow.setFocusable(true);
			symbolsRow.symbols(0).requestFocus();
			return;
		}
		// if row from 1 to 5 (but not 6, he is not on board)
		if (currentRow < 6) {
			getRow(currentRow).setFocusable(true);
			getRow(currentRow - 1).setFocusable(false);
			symbolsRow.symbols(0).requestFocus();
			return;
		}
		// row 6
		getRow(currentRow - 1).setFocusable(false);
		symbolsRow.setFocusable(true);
	}

	public void endGame() {
		currentRow = inputRows.length;
	}

}
