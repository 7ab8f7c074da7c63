/*
 * Runs a quiz: it shows one KoZnaZna question at a time, with option buttons and a reveal button
 * at neZnamIndex, and counts correct and wrong answers. setModels supplies the list and calls
 * next, which clears the buttons and moves position forward. It then either shows the next
 * question and unlocks clicks, or fires onGameEndEvent once the list runs out. A click locks the
 * panel and uses the shared Handler to mark the choice, grade it and later call next. saveState
 * and restoreState round-trip the list and counters through a Bundle.
 */
package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenlelor.android.slagalicalib.AppBase;
import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.common.GameEvents;
import com.zenlelor.android.slagalicalib.common.IStateHandler;
import com.zenlelor.android.slagalicalib.common.Settings;
import com.zenlelor.android.slagalicalib.model.KoZnaZna;
import com.zenlelor.android.slagalicalib.view.button.CustomButton;
import com.zenlelor.android.slagalicalib.view.button.CustomText;

import java.util.ArrayList;
import java.util.List;

public class KoZnaZnaPanel extends LinearLayout implements IStateHandler{

	/**
	 * Stops further clicks while an answer is being shown; the first click sets it and next clears
	 * it once a new question is on screen.
	 */
	public boolean locked = true;
	public KoZnaZna model;
	public List<KoZnaZna> models;
	/**
	 * Index of the shown question in models: -1 before the first next, and models.size() once the
	 * game has ended.
	 */
	public int position = -1;
	public int correct = 0;
	public int wrong = 0;
	private CustomText question;
	private CustomButton[] buttons = new CustomButton[5];

	private Handler mHandler = new Handler();
	/**
	 * Index of the button that reveals the answer without scoring it, and also the number of
	 * option buttons that showModel fills (3 or 4).
	 */
	private int neZnamIndex = 4;
	/**
	 * Same order as buttons; onItemClick maps a clicked view back to its array index through this
	 * table.
	 */
	private final int[] buttonId = { AppResources.id.symbol1, AppResources.id.symbol2, AppResources.id.symbol3, AppResources.id.symbol4, AppResources.id.symbol4a };

	private GameEvents events = null;
	
	public KoZnaZnaPanel(Context context) {
		this(context, null);
	}

	public KoZnaZnaPanel(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(AppResources.layout.ko_na_zna_panel, this, true);
		question = (CustomText) v.findViewById(AppResources.id.title);

		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = (CustomButton) v.findViewById(buttonId[i]);
			buttons[i].setOnClickListener(onItemClickListener);
		}

		// With the setting off, the fourth button becomes the reveal button and the fifth is
		// hidden; INVISIBLE still keeps its space in the layout.
		neZnamIndex = Settings.koZnaZnaShow4options() ? 4 : 3;
		buttons[4].setVisibility(neZnamIndex == 4 ? View.VISIBLE : View.INVISIBLE);
		
		if ( AppBase.instance().getBaseConfiguration().isTV() )
		{
			for (CustomButton b : buttons )
				b.setFocusable(true);
			buttons[0].requestFocus();
		}
	}

	/**
	 * Returns early while the panel is disabled, so a delayed call from an earlier click is
	 * dropped. Example: with three models at position 2, ++position gives 3, the game ends and
	 * position stays 3.
	 */
	private void next() {
		
		if ( !isEnabled() )
			return;
		
		clear();

		if (++position >= models.size() ) 
		{
			if ( events != null )
				events.onGameEndEvent();
		}
		else
		{
			model = models.get(position);
			// The options are prepared with neZnamIndex before showModel reads pitanja(i) for
			// every i below it.
			model.initOptions(neZnamIndex);
			showModel();
			locked = false;			
		}
	}

	protected OnClickListener onItemClickListener = new OnClickListener() {
		@Override
		public void onClick(final View v) {
			onItemClick(v);
		}
	};

	private void onItemClick(final View v) {
		
		if ( !isEnabled() )
			return;
		
		// Checking and then setting locked allows one answer per question, so a double tap is
		// ignored.
		if (locked ) return;
		locked = true;

		int index = -1;
		for (int i = 0; i < buttonId.length; i++ ) {
			if (v.getId() == buttonId[i]) {
				index = i;
				break;
			}
		}

		final int i = index;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				buttons[i].status(CustomButton.sbStatus.Selected);	}
			});

		// The reveal button shows the answer at 250 ms and moves on at 1250 ms. An option is
		// graded at 500 ms and moves on at 1500 ms, so the result stays visible for about a
		// second.
		int next = (i == neZnamIndex ? 1250 : 1500);
		if (i == neZnamIndex) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					showCorrect();
				}
			}, 250);
		} 
		else {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (model.pitanja(i).correct) {
						correct++;
						buttons[i].status(CustomButton.sbStatus.OK);
					} 
					else {
						// A wrong pick also lights the correct option, so both colours show
						// together.
						wrong++;
						buttons[i].status(CustomButton.sbStatus.Error);
						showCorrect();
					}
				}
			}, 500);
		}

		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				next();
			}
		}, next);
	}

	/**
	 * Lights only the first option whose correct flag is set.
	 */
	private void showCorrect() {
		for (int i = 0; i < model.pitanja().size(); i++) {
			if (model.pitanja(i).correct) {
				buttons[i].status(CustomButton.sbStatus.OK);
				break;
			}
		}
	}

	private void showModel() {
		// Java evaluates this left to right, so position+1 is added as numbers before the string
		// is joined; position 0 prints as 1.
		question.setText(position+1 + ".  " + model.pitanje());

		// The reveal button is skipped, so it keeps the text from the layout.
		for (int i = 0; i < neZnamIndex ; i++)
			buttons[i].setText(model.pitanja(i).text);
	}

	public void clear() {

		for (int i = 0; i < buttons.length; i++)
			buttons[i].status(CustomButton.sbStatus.None);
	}

	@Override
	public void restoreState(Bundle state) 
	{
		// The list is used only if every saved entry is present. A partial list is dropped, but
		// the counters and flags are still restored.
		if (state == null) return;
		
		int count = state.getInt("kzz_p_cnt",0);
		
		List<KoZnaZna> pitanja = null;

		if (count > 0)
		{
			pitanja = new ArrayList<KoZnaZna>();
			
			for (int i = 0; i < count; i++)
			{
				String k = state.getString("kzz_p" + i);  if ( k != null ) 	pitanja.add(new KoZnaZna(k));
			}
			
			if (pitanja.size() != count)
				pitanja = null;
		}
		
		locked	= state.getBoolean("kzz_lock", true);
		setEnabled( state.getBoolean("kzz_enb", false));
		position = state.getInt("kzz_pos", -1);
		correct = state.getInt("kzz_cor", 0);
		wrong = state.getInt("kzz_wr", 0);

		// This runs after position is restored, so setModels can step it back one and next
		// redisplays the same question; next also clears locked again.
		if (pitanja != null)
			setModels(pitanja);
	}

	@Override
	public Bundle saveState(Bundle state) 
	{
		// Each model is stored as its strLine string under kzz_p plus its index, and restoreState
		// reads it back through the KoZnaZna(String) constructor.
		state.putInt("kzz_p_cnt", models.size());
		
		for (int i = 0; i < models.size(); i++) 
			state.putString("kzz_p" + i, models.get(i).strLine());

		 state.putBoolean( "kzz_lock", locked );
		 state.putBoolean( "kzz_enb", isEnabled() );
		 state.putInt( "kzz_pos", position );
		 state.putInt( "kzz_cor", correct );
		 state.putInt( "kzz_wr", wrong );

		return state;
	}
	
	public void setEvents(GameEvents e)
	{
		events = e;
	}
	
	public void setModels(List<KoZnaZna> models1)
	{
		models = models1;
		
		// A position other than -1 means this is a restore, so stepping back one lets next land on
		// the same index. From -1, next moves to 0.
		if ( position != -1 ) position --;
		
		next();
	}
	
}
