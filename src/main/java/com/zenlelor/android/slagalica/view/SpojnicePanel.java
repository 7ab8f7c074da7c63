/*
 * A matching-game board of eight rows, each holding a left and a right button inflated from a
 * layout. setModel fills the button labels and tags from a MatchModel. Clicks go through a shared
 * listener to onButtonClick: the player first selects a left button and then picks a button on the
 * right, and a match counts when both tags are the same object. After eight attempts the board
 * reveals the answers and reports game over through the callback set by setEvents.
 */
package com.zenlelor.android.slagalica.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlelor.android.slagalica.R;
import com.zenlelor.android.slagalica.common.GameEvents;
import com.zenlelor.android.slagalica.model.MatchItem;
import com.zenlelor.android.slagalica.model.MatchModel;
import com.zenlelor.android.slagalica.view.button.CustomButton;
import com.zenlelor.android.slagalica.view.button.CustomButton.sbStatus;

public class SpojnicePanel extends LinearLayout {
	private int[] rowIds = new int[] { R.id.row1, R.id.row2, R.id.row3, R.id.row4, R.id.row5, R.id.row6, R.id.row7, R.id.row8 };
	private int[] symbolIds = new int[] { R.id.symbol1, R.id.symbol2 };
	CustomButton selectedButton = null;
	private SpojnicePanelRow[] rows = new SpojnicePanelRow[8];
	private GameEvents events = null;
	public int matchCount = 0;
	private boolean enabled = true;
	private int attempts = 0;
	protected OnClickListener clickListener = new SpojnicePanelClickListener(this);

	public SpojnicePanel(Context context) {
		this(context, null);
	}

	public SpojnicePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.spojnice_panel, this, true);

		for (int i = 0; i < rowIds.length; i++) {
			rows[i] = (SpojnicePanelRow) v.findViewById(rowIds[i]);
			rows[i].setListeners(clickListener);
		}
	}

	final void onButtonClick(View v) {
		if (enabled == false)
			return;
		CustomButton button = (CustomButton) v;
		// Buttons already resolved as matched or wrong ignore clicks.
		if (button.getStatus() == sbStatus.OK || button.getStatus() == sbStatus.Error)
			return;
		int id = -1;
		for (int i = 0; i < symbolIds.length; ++i)
			if (button.getId() == symbolIds[i]) {
				id = i;
				break;
			}

		// With nothing selected, only the left button (index 0) can start a pair.
		if (selectedButton == null && id != 0)
			return;
		// Clicking a left button while one is selected moves the selection to it; clicking the
		// selected button again just deselects it.
		if (selectedButton != null && id == 0) {
			selectedButton.setStatus(sbStatus.None);
			if (selectedButton == button) {
				selectedButton = null;
				return;
			}
			selectedButton = button;
			selectedButton.setStatus(CustomButton.sbStatus.Selected);
			return;
		}
		if (button.getStatus() == sbStatus.None) {
			if (selectedButton != null) {
				++attempts;

				// Tags are compared by reference, so a pair matches only when both buttons hold
				// the same MatchItem object; on a miss, only the left button is marked as an
				// error.
				if (selectedButton.getTag() == button.getTag()) {
					if (matchCount < 8)
						++matchCount;
					selectedButton.setStatus(sbStatus.OK);
					button.setStatus(sbStatus.OK);
				} else
					selectedButton.setStatus(sbStatus.Error);

				selectedButton = null;

				// Each completed pair counts as one attempt, right or wrong, so play ends after as
				// many pairs as there are rows; events must be set by then.
				if (attempts == rows.length) {
					revealAnswers();
					events.onGameOver();
				}
			} else {
				selectedButton = button;
				selectedButton.setStatus(CustomButton.sbStatus.Selected);
			}
		}
	}

	public void revealAnswers() {
		enabled = false;
		for (int i = 0; i < 8; ++i) {
			// Each right button is overwritten with the answer of its row's left item, showing the
			// correct pairing.
			rows[i].rightButton.setText(((MatchItem) (rows[i].leftButton.getTag())).answer);
			sbStatus status = rows[i].leftButton.getStatus();
			if (status == sbStatus.Selected)
				status = sbStatus.None;
			// The right button copies the left button's final status, and a leftover selection is
			// shown as plain.
			rows[i].rightButton.setStatus(status);
		}
	}

	public void setEvents(GameEvents events) {
		this.events = events;
	}

	public void setModel(MatchModel m) {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(m.title);

		for (int i = 0; i < 8; ++i) {			
			// The model must hold at least eight items in each list.
			rows[i].leftButton.setText((m.leftItems.get(i)).label);
			rows[i].rightButton.setText((m.rightItems.get(i)).answer);
			
			rows[i].leftButton.setTag(m.leftItems.get(i));
			rows[i].rightButton.setTag(m.rightItems.get(i));
		}
	}
}
