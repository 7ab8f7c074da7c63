/*
 * Runs a matching game over eight rows, each with a left and a right button: the player picks a
 * left item, then a right one, and the pair is scored. setModel fills the buttons and stores each
 * model entry as the button's tag. A shared click listener sends every tap to onItemClick, which
 * tracks the pending left choice, the attempt count and the score. After eight attempts it reveals
 * the correct pairs, stops input and calls GameEvents, which setEvents must supply beforehand. On
 * TV, focusability follows what can still be clicked.
 */
package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlelor.android.slagalicalib.AppBase;
import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.common.GameEvents;
import com.zenlelor.android.slagalicalib.common.ScreenOrientation;
import com.zenlelor.android.slagalicalib.model.Spojnica;
import com.zenlelor.android.slagalicalib.model.SpojnicaA;
import com.zenlelor.android.slagalicalib.view.button.CustomButton;

public class SpojnicePanel extends LinearLayout {

	public SpojnicePanel(Context context) {
		this(context, null);
	}

	/**
	 * Row view ids in display order. Their count must match the eight-slot rows array filled in
	 * the constructor.
	 */
	private int[] rowsId = new int[] {
			AppResources.id.row1,
			AppResources.id.row2,
			AppResources.id.row3,
			AppResources.id.row4,
			AppResources.id.row5,
			AppResources.id.row6,
			AppResources.id.row7,
			AppResources.id.row8,
	};
	
	/**
	 * Button ids inside a row. Index 0 is the left column and index 1 the right; onItemClick uses
	 * the position to tell the columns apart.
	 */
	private int[] colsId = new int[] {
			AppResources.id.symbol1,
			AppResources.id.symbol2
	};
	
	private SpojnicePanelRow[] rows = new SpojnicePanelRow[8];
	
	/**
	 * Left button chosen and awaiting a right partner, or null when none is pending.
	 */
	CustomButton leftSelcted = null;
	
	public SpojnicePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater li = (LayoutInflater)
				getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(AppResources.layout.spojnice_panel,this, true);	
		
		for(int i=0;i<rowsId.length;i++) {
			rows[i] = (SpojnicePanelRow) view.findViewById(rowsId[i]);
			rows[i].setListeners(onItemClickListener);
		}
		updateFocusable();	
	}
	
	private GameEvents events = null; 
	public void setEvents(GameEvents events) {
		this.events = events;
	}

	// Listeneri i rucno rukovanje klikom
	// .............................................................................................
	protected OnClickListener onItemClickListener = new OnClickListener() {
		public void onClick(View view) {
			onItemClick(view);
		}
	};
	
	/**
	 * Count of correct pairs, never above 8. checked counts attempts, and working turns false once
	 * the answers are shown.
	 */
	public int correct=0;
	private boolean working = true;
	private int checked = 0;
	private void onItemClick(View view) {
		if(!working) return;
		int colIndex = -1;

		CustomButton button = (CustomButton) view;

		if(button.status() == CustomButton.sbStatus.OK || button.status() == CustomButton.sbStatus.Error)
			return;

		for(int i=0;i<colsId.length;i++)
			if(view.getId() == colsId[i]) {
				colIndex = i ;
				break;
			}

		// With no pending left choice, taps outside the left column are ignored.
		if(leftSelcted == null) {

			if(colIndex != 0)
				return;

		}
		else if(colIndex == 0) {
			// Promeni izbor na levom.
			leftSelcted.status(CustomButton.sbStatus.None);
			// Tapping the pending left button again cancels it; tapping another left button moves
			// the choice there.
			if(leftSelcted == button)
				leftSelcted = null;
			else {
				leftSelcted = (CustomButton) view;	
				leftSelcted.status(CustomButton.sbStatus.Selected);
			}
			return;
		}

		// Reached by a left tap with nothing pending, or a right tap while a left is pending. Only
		// buttons still in None go on.
		if(button.status() != CustomButton.sbStatus.None)
			return;
		
		if(leftSelcted == null)	{
			leftSelcted = (CustomButton) view;	
			leftSelcted.status(CustomButton.sbStatus.Selected);
		} else {
			checked++;
			// Tags are compared by reference, so a pair counts only when both buttons hold the
			// same model object. A miss marks only the left button as Error, leaving the right one
			// free for a later attempt.
			if(leftSelcted.getTag() == view.getTag()) {
				if (correct<8)
					correct++;
				
				leftSelcted.status(CustomButton.sbStatus.OK);
				button.status(CustomButton.sbStatus.OK);
			}
			else {
				leftSelcted.status(CustomButton.sbStatus.Error);
			}
			leftSelcted = null;
			
			// Each attempt resolves one left button, so eight attempts use up the column. For
			// example, 5 correct and 3 wrong gives checked 8 and ends the game.
			if(checked == rows.length) {
				showAnswers();
				events.onGameEndEvent();
			}
		}
		updateFocusable();
	}
	// Focus management
	// .............................................................................................	
	private void updateFocusable() {
		// Focus is managed only on TV configurations; elsewhere focusability stays as the layout
		// sets it.
		if(!AppBase.instance().getBaseConfiguration().isTV())
			return;
		
		for(SpojnicePanelRow row : rows) {
			boolean leftFocus = 
					row.left.status() != CustomButton.sbStatus.OK && row.left.status() != CustomButton.sbStatus.Error;
			
			// Right buttons take focus only while a left choice is pending, which steers a D-pad
			// user from left to right.
			boolean rightFocus = leftSelcted != null  
					&& row.right.status() != CustomButton.sbStatus.OK && row.right.status() != CustomButton.sbStatus.Error; 
			
			row.left.setFocusable(leftFocus);
			row.right.setFocusable(rightFocus);
		}
	}
	// Model
	// .............................................................................................	
	public void setModel(Spojnica spojnica) {
		((TextView)findViewById(AppResources.id.title)).setText(spojnica.text);
		// Expects at least eight entries in both listA and listB. The right buttons first show
		// listB's correct text in listB order.
		for(int i=0;i<8;i++) {
			rows[i].left.setText(spojnica.listA.get(i).text);
			rows[i].right.setText(spojnica.listB.get(i).correct);			

			rows[i].left.setTag(spojnica.listA.get(i));
			rows[i].right.setTag(spojnica.listB.get(i));
		}
	}
	
	// Orijentation
	// .............................................................................................
	public void setOrijentation(ScreenOrientation orient) {

		LinearLayout pnlMain = (LinearLayout) findViewById(AppResources.id.pnlMain);
		LinearLayout pnlSubMain = (LinearLayout) findViewById(AppResources.id.pnlSubMain);
		RelativeLayout pnlTop = (RelativeLayout) findViewById(AppResources.id.pnlTop);
		RelativeLayout pnlRight = (RelativeLayout) findViewById(AppResources.id.pnlRight);
		
		LayoutParams lp =  (LayoutParams) pnlMain.getLayoutParams();
		LayoutParams lp2 = (LayoutParams) pnlSubMain.getLayoutParams();
		
		// Landscape hides the top panel and shows the right one, with sub-panel weight 7 out of 8.
		// Portrait swaps the panels and uses weight 8 out of 9. The casts assume both panels sit
		// in LinearLayouts.
		if(orient == ScreenOrientation.Landscape) {
			lp. weight = 8.0f;
			lp2. weight = 7.0f;
			pnlSubMain.setWeightSum(8.0f);
			pnlTop.setVisibility(View.GONE);
			pnlRight.setVisibility(View.VISIBLE);
		} else {
			lp. weight = 8.0f;
			lp2. weight = 8.0f;
			pnlSubMain.setWeightSum(9.0f);
			pnlTop.setVisibility(View.VISIBLE);
			pnlRight.setVisibility(View.GONE);
		}
		
		// Setting the params back requests a new layout, so the weight changes take effect.
		pnlMain.setLayoutParams(lp);
		pnlSubMain.setLayoutParams(lp2);
	}
	// Show answers
	// .............................................................................................	
	public void showAnswers() {
		// Stops further clicks. Under each left item it writes that item's correct answer and
		// copies the left result (OK or Error) onto the right button, turning a pending Selected
		// into None.
		working = false;
		for(int i=0;i<8;i++) {
			rows[i].right.setText( ((SpojnicaA)rows[i].left.getTag()).correct );
			CustomButton.sbStatus status = rows[i].left.status();
			if(status  == CustomButton.sbStatus.Selected)
				status = CustomButton.sbStatus.None;
			rows[i].right.status(status);
		}		
	}
}
