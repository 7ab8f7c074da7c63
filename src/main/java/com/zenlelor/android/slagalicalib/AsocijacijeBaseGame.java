/*
 * Runs one round of the association game on an AsocijacijePanel. onCreate restores any saved panel
 * state, loads a new puzzle only when none was restored, registers this activity for panel events
 * and starts the timer. A solved board, an expired timer or the user quitting after a guess each
 * disable the panel, score it through setResult and show a dialog listing the unsolved columns.
 */
package com.zenlelor.android.slagalicalib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zenlelor.android.slagalicalib.common.GameEvents;
import com.zenlelor.android.slagalicalib.common.Score;
import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.common.game.GameType;
import com.zenlelor.android.slagalicalib.model.Asocijacija;
import com.zenlelor.android.slagalicalib.remote.BluetoothGame;
import com.zenlelor.android.slagalicalib.view.AsocijacijePanel;

/**
 *  Activity za igru Asocijacije
 */
@Deprecated
public class AsocijacijeBaseGame extends GameActivity implements GameEvents {

	private AsocijacijePanel	panel;

	@Override
	public Game game() {
		return Game.Asocijacije;
	}		
	
	@Override
	public int getContentViewId() {
		if (AppBase.instance().getBaseConfiguration().isTV()) {
			return AppResources.layout.asocijacije_tv;
		}
		return AppResources.layout.asocijacije; 
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {				
		super.onCreate(savedInstanceState);
		
		panel = (AsocijacijePanel)findViewById(AppResources.id.game);
													
		restoreState(savedInstanceState);
		
		// A model restored from the bundle is kept, so a puzzle is loaded only on a fresh start:
		// from the shared Bluetooth game data in a Bluetooth match, otherwise from
		// Asocijacija.load().
		if (panel.model==null) {
            if (Score.gameType() == GameType.Bluetooth) {
                panel.setModel(new Asocijacija(BluetoothGame.instance().gameData().dataAsocijacije));
            } else {
                panel.setModel(Asocijacija.load());
            }
			gameStatus = 3;
		}
		
		panel.setEvents(this);
		
		startTimer();		
	}	
	
	/**
	 * Lists the first answer of each of columns A to D not yet guessed; with B and D open it
	 * returns a header line followed by B: x, D: y, and with all four guessed it returns an empty
	 * string.
	 */
	private String getColumnsAnswers() {
		String columnsAnswers = "";
		
		for (int i=0;i<4;i++) {
			if (!panel.pogodak[i]) {
				if (columnsAnswers.length()>0) {
					columnsAnswers += ", ";
				}
				columnsAnswers += "" + (char)(i+'A') + ": " + panel.model.getRByIndex(i).get(0); 
			}
		}		
		
		if (columnsAnswers.length()>0) {
			columnsAnswers = "\nRešenja kolona:\n" + columnsAnswers;
		}
		
		return columnsAnswers; 
	}

	public void onGameEndEvent() {						
		stopTimer();
		panel.setEnabled(false);
		
	    setResult(true);		
	    showGDialog(getString(AppResources.string.str_congratulation2) + getColumnsAnswers() + "\nBroj poena koje ste osvojili: " + result());	    	                    
	}
		
	public void onTimerFinish() {
		
		panel.setEnabled(false);
	    setResult(false);					    
	    
	    showGDialog("Isteklo je vreme!\nKonačno rešenje bilo je: '" + panel.getFinalText() + "'" + getColumnsAnswers()
	    			+ "\nBroj poena koje ste osvojili: " + result());
	    
	    // Runs only after result() and the final text have already been read into the dialog
	    // message.
	    panel.fillAll();
	}
	
	@Override
	public void onUserEndGame() {
		// If the panel is already disabled or nothing has been guessed yet, the superclass's end
		// handling is used instead of the solution dialog.
		if(!panel.isEnabled() || panel.pogodjeno()<=0) {
			super.onUserEndGame();
			return;
		}
		
		stopTimer();
		panel.setEnabled(false);
		setResult(false);
		
		// The dialog cannot be dismissed; its only button marks the result as canceled and closes
		// the activity.
		new AlertDialog.Builder(this).setCancelable(false)
		.setMessage("Konačno rešenje bilo je: '" + panel.getFinalText()+"'" + getColumnsAnswers())
		.setPositiveButton(getString(AppResources.string.dialog_close), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				resultCode = RESULT_CANCELED; 
				finish();				
			}
		}).show();
	}

	
	/**
	 * Čita sačuvano stanje iz bundle formata koji je ranije formirao 'saveState'.
	 * 
	 * @param savedState	Sačuvano stanje igre
	 */		
	public void restoreState(Bundle savedState){

		synchronized (this) {		
			panel.restoreState(savedState);												
		}
	}

		
	/**
	 * Čuva trenutno stanje panela u bundle formatu
	 */
	public Bundle saveState(Bundle outState) {
		synchronized (this) {
			panel.saveState(outState);	
		}
		return outState;
	}
	
	/**
	 * Poziva se nakon završetka igre (isteklo vreme, završetak, ...).
	 * 
	 * @param success	Indikator da li je u potpunosti završena igra
	 */
	public void setResult(boolean success) {
		
		// A neotvoreno count above 16 is treated as zero before it is added as points.
		if (panel.neotvoreno>16) {
			panel.neotvoreno = 0;
		}
		
		// Indices 0 to 3 earn 3 points each when guessed and index 4 earns 8; for example A, C and
		// index 4 with neotvoreno 5 give 3 + 3 + 8 + 5 = 19.
		int pogodjenoBodova = 0;
		for (int i=0;i<5;i++) {
			if (panel.pogodak[i]) {
				pogodjenoBodova += (i==4 ? 8 : 3);
			}
		}
		
		result(pogodjenoBodova + panel.neotvoreno);					
	}
	
	/**
	 * Vraća trajanje jedne igre
	 */
	public long gameInterval() {
		return 120;
	}			
}
