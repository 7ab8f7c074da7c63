/*
 * Runs the associations board: four columns of four hidden fields, a solution button under each
 * column, and one final solution button. A click reaches onItemClick, which either opens a field
 * at once or stores the target in rId and cId and opens the text dialog for a solution button.
 * Notify must follow that click, because it checks the dialog text against the model for the
 * stored target. Solved state is kept in pogodak, opened columns in otvoreno, and opened field
 * texts as hash codes in open_user; saveState writes these out and restoreState matches them
 * against the rebuilt model.
 */
package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenlelor.android.slagalicalib.AppBase;
import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.common.GameEvents;
import com.zenlelor.android.slagalicalib.common.IStateHandler;
import com.zenlelor.android.slagalicalib.common.InputTextDialog;
import com.zenlelor.android.slagalicalib.common.OnEvent;
import com.zenlelor.android.slagalicalib.common.Settings;
import com.zenlelor.android.slagalicalib.model.Asocijacija;
import com.zenlelor.android.slagalicalib.view.button.CustomButton;

import java.util.List;

@Deprecated
public class AsocijacijePanel extends LinearLayout implements OnEvent, IStateHandler {

	public Asocijacija model;
	
	/**
	 * Indices 0 to 3 hold the field rows and index 4 holds the four column solution buttons.
	 */
	private AsocijacijePanelRow[] rows = new AsocijacijePanelRow[5];
	private GameEvents events = null;
	
	/**
	 * Column and row of the last clicked button, with row 5 meaning the final solution; Notify
	 * reads both to decide what the dialog text answers.
	 */
	private int cId = -1;			
	private int rId = -1;
	/**
	 * Column whose dialog was shown last, or 5 for the final solution; a dialog for the same
	 * target is prefilled with lastAnswer when the setting allows it.
	 */
	private int lastOpenColumn = -1;
	private String lastAnswer = "";
	
	/**
	 * Entries 0 to 3 are set when a column is solved and entry 4 when the final solution is.
	 */
	public boolean[] pogodak = new boolean[5]; 
	/**
	 * Counts fields revealed by solving rather than by a click; Notify caps it at 16.
	 */
	public int neotvoreno = 0;
	public int otvorenoJe = 0;
	/**
	 * Set once any field of the column is opened; the column solution dialog opens only then.
	 */
	public boolean[] otvoreno = new boolean[4];
	
	// hash codes of the opened field texts, indexed [column][row]
	private int[][] open_user = new int[4][4];
	/**
	 * Set by fillAll; restoreState then shows every opened field as OK and reveals the final
	 * button.
	 */
	private boolean filled_all = false;
	
	private CustomButton resenje;
	private InputTextDialog txtDialog;
	public OnEvent showKeyboard = null;
	
	public AsocijacijePanel(Context context) {
		this(context, null);
	}
	
	protected View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	onItemClick(v);
        }
    };	
	
	public AsocijacijePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		for(int i=0; i<4; ++i) {
			otvoreno[i] = false;
			pogodak[i] = false;
			for(int j=0; j<4; ++j)
				open_user[i][j] = 0;
		}
		pogodak[4] = false;
		filled_all = false;

		View v;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// In the layout editor the TV layout is used without querying AppBase.
		if(isInEditMode())
			v = inflater.inflate(AppResources.layout.asocijacije_panel_tv, this, true);
		else if (AppBase.instance().getBaseConfiguration().isTV())
			v = inflater.inflate(AppResources.layout.asocijacije_panel_tv, this, true);
		else
			v = inflater.inflate(AppResources.layout.asocijacije_panel, this, true);

		for(int i = 0; i < 5; ++i) {
			// Rows are built with 1-based numbers, which select the matching id row in
			// AsocijacijePanelRow.
			rows[i] = new AsocijacijePanelRow(v, i+1);
		}
		
		resenje = ((CustomButton) v.findViewById(AppResources.id.symbol6));
		resenje.setOnClickListener(onItemClickListener);
		
		for (int i = 0; i < rows.length; ++i) {
			for(int j = 0; j < 4; ++j) {
				// Labels are the column letter plus the 1-based row, so i = 1, j = 2 gives "C2";
				// the solution row gets only the letter, such as "C".
				rows[i].symbols[j].setText(
						(char)(j + 'A') +
						( i != 4? (i + 1) + "" : "")
					);
			}
			rows[i].setListeners(onItemClickListener);
		}
		// One dialog is reused for every solution, and Notify reads its text back.
		txtDialog = new InputTextDialog(context, null);
		
		if (!isInEditMode())
			updateFocusable();
	}

	private void onItemClick(View av) {
		if (!isEnabled())
			return;

		CustomButton v = (CustomButton)av;
		CustomButton.sbStatus tst = v.status();
		// Only untouched buttons react; opened, solved or revealed ones carry a status other than
		// None.
		if (tst != CustomButton.sbStatus.None)
			return;
		cId = -1;
		rId = -1;
		if(v.getId() == AppResources.id.symbol6) {
			cId = 0;
			rId = 5;
		}
		else {
			// For example, symbol23 gives 23, so rId is 1 and cId is 2.
			int id = AsocijacijePanelRow.findSymbolIndex(v.getId());
			rId = (id / 10) - 1;
			cId = (id % 10) - 1;
		}
		// Rows 0 to 3 are fields: opening one shows its text as Selected and unlocks the column's
		// solution button.
		if(rId >= 0 && rId < 4) {
			this.otvorenoJe++;
			otvoreno[cId] = true;
			showText(rId, cId);
		}
		else
			if(rId == 4 & otvoreno[cId]) {
				// The title gets the column letter from cId + 65, so cId 2 gives 'C'.
				txtDialog.showDialog(
						String.format(getResources().getString(AppResources.string.str_asocijacije_resenje_kolone), (char)(cId+65)),
						Settings.asocijacijeShowLast() 
							&& lastOpenColumn == cId ? lastAnswer : "",
						true
				);
				lastOpenColumn = cId;
				if(showKeyboard != null)
					showKeyboard.Notify();
			}
		else
			if(rId == 5)
				for(int i=0; i<4; ++i) {
					// The final dialog opens only once some column is solved; break stops the loop
					// after the first solved column, so the dialog is shown once.
					if(pogodak[i]) {
						txtDialog.showDialog(
								getResources().getString(AppResources.string.str_asocijacije_konacno_resenje),
								Settings.asocijacijeShowLast() 
								&& lastOpenColumn == 5 ? lastAnswer : "",
								true
						);
						lastOpenColumn = 5;
						if(showKeyboard != null)
							showKeyboard.Notify();
						break;
					}
				}
		updateFocusable();
	}
	
	private void updateFocusable() {
		if(!AppBase.instance().getBaseConfiguration().isTV())
			return;
		
		int ncpopaka = 0;
		
		// Closed fields stay focusable, and a column solution button is focusable only while its
		// column is opened and unsolved.
		for (int i=0; i<4; ++i) {
			
			for(CustomButton v : rows[i].symbols)
				v.setFocusable(v.status() == CustomButton.sbStatus.None);
			
			if(otvoreno[i]) {
				if(pogodak[i]) {
					++ncpopaka;
					rows[4].symbols[i].setFocusable(false);
				}
				else
					rows[4].symbols[i].setFocusable(true);
			}
			else
				rows[4].symbols[i].setFocusable(false);
		}
		// The final button becomes focusable once at least one column is solved, which is the same
		// rule onItemClick uses.
		resenje.setFocusable(ncpopaka > 0);
	}

	@Override
	public void Notify() {
		if(!isEnabled())
			return;
		
		// Uses rId and cId from the last click; rows other than 4 and 5 fall to the default case
		// and do nothing.
		lastAnswer = txtDialog.text().trim();
		String val = lastAnswer.toUpperCase();
		switch(rId) {
		case 4:
			// Any accepted answer for the column counts, compared ignoring case against the
			// trimmed text.
			List<String> r = model.getRByIndex(cId);
			for(String s : r)
				if(s.compareToIgnoreCase(val) == 0) {
					pogodak[cId] = true;
					showText(rows[4].symbols[cId], val, CustomButton.sbStatus.OK);
					// Reveals all four fields of the column as OK, counting the ones still closed
					// into neotvoreno.
					for(int i=0; i<4; ++i) {
						if(i < 4 && rows[i].symbols[cId].status() == CustomButton.sbStatus.None && this.neotvoreno < 16)
							++this.neotvoreno;
						showText(i, cId, CustomButton.sbStatus.OK);
					}
					return;
				}
			break;
		case 5:
			for(String s : model.r)
				if(s.compareToIgnoreCase(val) == 0) {
					pogodak[4] = true;
					// A correct final answer also solves and reveals every unsolved column, then
					// ends the game through events, so setEvents must have been called.
					fillAll(val, false);
					
					events.onGameEndEvent();
					return;
				}
			break;
		default:
			return;
		}
		// Reached only when no accepted answer matched.
		Toast.makeText(getContext(), getContext().getResources().getString(AppResources.string.str_asocijacije_ne_prihvatamo), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reveals the whole board, marking the final and unsolved column answers as Error without
	 * counting them as solved.
	 */
	public void fillAll() {
		fillAll(getFinalText(), true);
	}
	
	/**
	 * With sendError false, unsolved columns count as solved and their closed fields add to
	 * neotvoreno; with true, nothing is counted and the answers show as Error. Solved columns are
	 * left untouched, and column solutions show the first accepted answer.
	 */
	private void fillAll(String finalVal, boolean sendError) {
		showText(resenje, finalVal, sendError ? CustomButton.sbStatus.Error : CustomButton.sbStatus.OK);
		for(int i = 0; i < 4; ++i)
			if(!pogodak[i]) {
				if(!sendError) 
					pogodak[i] = true;
				
				for(int j = 0; j < 5; ++j) {
					if(j == 4) {
						showText(rows[4].symbols[i], model.getRByIndex(i).get(0), 
								sendError ? CustomButton.sbStatus.Error : CustomButton.sbStatus.OK
						);
					}
					else {
						if(rows[j].symbols[i].status() == CustomButton.sbStatus.None && !sendError)
							++neotvoreno;
						showText(j, i, CustomButton.sbStatus.OK);
					}
				}
			}
		filled_all = true;
	}
	
	public String getFinalText() {
		return model.r.get(0);
	}
	
	public AsocijacijePanelRow getRow(int row) {
		return rows[row];
	}
	
	/**
	 * Returns 0 to 5, counting solved columns plus the final solution.
	 */
	public int pogodjeno() {
		int j = 0;
		for(int i=0; i<5;++i)
			if(pogodak[i])
				++j;
		return j;
	}
	
	@Override
	public void restoreState(Bundle savedInstanceState) {
		if(savedInstanceState == null)
			return;
		
		String p = savedInstanceState.getString("asoc_p");
		if(p == null)
			return;
		
		boolean iE = savedInstanceState.getBoolean("asoc_enb", false);
		// The enabled state is applied before the field codes are checked, so it stays even if a
		// later step stops the restore.
		setEnabled(iE);
		
		int[][] ka = new int[4][4];
		for(int i=0; i<4;++i) {
			// Each entry holds four comma-separated hash codes, such as "12,0,-7,0"; a missing
			// entry, a bad number or more than four values stops the restore before any field is
			// shown.
			String ou = savedInstanceState.getString("asoc_uo" + i);
			if(ou == null)
				return;
			
			try {
				String s[] = ou.split(",");
				int j = 0;
				for(String x : s)
					ka[i][j++] = Integer.parseInt(x);
			}
			catch(Exception e) {
				return;
			}
		}
		for(int i=0; i<5;++i)
			pogodak[i] = savedInstanceState.getBoolean("asoc_pog" + i, false);
		
		neotvoreno = savedInstanceState.getInt("asoc_neo", 0);
		otvorenoJe = savedInstanceState.getInt("asoc_otv", 0);
		filled_all = savedInstanceState.getBoolean("asoc_filo", false);

		setModel(new Asocijacija(p));
		for(int i=0; i<4; ++i) {
			for(int j=0; j<4; ++j) {				
				// A field is reopened when the hash of its text equals any of the four saved codes
				// of its column; showText records it in open_user again.
				int jValue = model.getByIndex(i, j).hashCode();
				for(int c=0; c<4; ++c)
					if (jValue == ka[i][c]) {
						showText(j, i, pogodak[i] || filled_all ? CustomButton.sbStatus.OK : CustomButton.sbStatus.Selected);
						otvoreno[i] = true;
						break;
					}
			}
			if(pogodak[i])
				showText(rows[4].symbols[i], model.getRByIndex(i).get(0),
						CustomButton.sbStatus.OK
				);
		}
		// The final button shows OK only if the player solved it; after fillAll alone it shows
		// Error, along with the unsolved column answers.
		if(pogodak[4] || filled_all) {
			showText(resenje, getFinalText(), 
					pogodak[4] ? CustomButton.sbStatus.OK : CustomButton.sbStatus.Error
			);
			for(int i=0; i<4; ++i)
				if(!pogodak[i])
					showText(rows[4].symbols[i], model.getRByIndex(i).get(0), CustomButton.sbStatus.Error);
		}
	}

	@Override
	public Bundle saveState(Bundle state) {
		final String player = "asoc_p";
		// The model is stored as its strLine text, which restoreState passes to new Asocijacija.
		state.putString(player, model.strLine());
		state.putInt("asoc_neo", neotvoreno);
		state.putInt("asoc_otv", otvorenoJe);
		state.putBoolean("asoc_filo", filled_all);
		state.putBoolean("asoc_enb", isEnabled());
		for(int i=0; i<4; ++i) {
			String s="";
			// Joins the four codes of column i with commas, the format restoreState splits.
			for(int j=0; j<4; ++j) {
				if(j > 0) 
					s += ",";
				s += Integer.toString(open_user[i][j]);
			}
			state.putString("asoc_uo" + i, s);
		}
		for(int i=0; i<5; ++i)
			state.putBoolean("asoc_pog" + i, pogodak[i]);
		
		return state;
	}
	
	public void setEvents(GameEvents events) {
		this.events = events;
	}
	
	public void setModel(Asocijacija model) {
		this.model = model;
	}
	
	public void showText(int i, int j) {
		showText(i, j, CustomButton.sbStatus.Selected);
	}
	
	public void showText(int i, int j, CustomButton.sbStatus status) {		
		CustomButton v = rows[i].symbols[j];
		// The model is indexed column first, so row i and column j become getByIndex(j, i); the
		// text's hash is kept for saveState.
		String val = model.getByIndex(j, i);
		open_user[j][i] = val.hashCode();
		showText(v, val, status);			
	}
	
	public void showText(CustomButton v,  String val) {
		showText(v, val, CustomButton.sbStatus.Selected);
	}
	
	public void showText(CustomButton v,  String val, CustomButton.sbStatus sts) {
		v.setText(val);
		v.status(sts);
	}
}
