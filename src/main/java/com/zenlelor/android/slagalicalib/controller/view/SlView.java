/*
 * Shows a word-building screen: twelve letter tiles, an input line with a delete button, a
 * validation indicator, a confirm button whose role switches between stop and confirm, and a
 * reveal area with a report button. Clicks on tiles and buttons become calls on an optional
 * ISlViewListener. The view keeps no game state beyond each widget's text, visibility and enabled
 * flag, plus the confirm button's tag. Fixed captions are chosen between Cyrillic and Latin text
 * from Settings each time they are set, and clearScreen returns every widget to its starting
 * state.
 */
package com.zenlelor.android.slagalicalib.controller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.common.Settings;

@Keep
public class SlView extends LinearLayout implements View.OnClickListener {
	/**
	 * Stored as the confirm button's tag, so a click can report which role the button had at that
	 * moment.
	 */
	public enum ConfirmButtonState { None, Stop, Confirm }

	private ISlViewListener listener = null;

	private TextView lblPoints;
	private ValidationView validationView;
	/**
	 * Tile views in order t1..t12; a tile's position in this array is the index passed to
	 * onLetterClick and used by the letter setters.
	 */
	private TextView[] txtL = new TextView[12];
	private TextView txtInput;
	public static final int txtInputTextColor = 0xFFFFFFFF;
	private Button btnPotvrdi;
	private ImageButton btnDel;
	private TextView lblPrijavi;
	private TextView lblNasaRec;
	private TextView txtResult;
	private Button btnPrijavi;
	/**
	 * Field initializers run after the super constructor, so getResources is already usable here;
	 * the two colors mark tiles as enabled or disabled.
	 */
	private final int COLOR_ENABLE = getResources().getColor(AppResources.color.n_sl_btn_normal);
	private final int COLOR_DISABLE = getResources().getColor(AppResources.color.n_sl_btn_disable);

	public interface ISlViewListener {
		void onLetterClick(int index);
		void onDelClick();
		void onConfirmButtonClick(ConfirmButtonState confirmButtonState);
		void onReportClick();
	}

	public SlView(Context context) {
		this(context, null);
	}
	
	public SlView(Context context, AttributeSet attrs) {
		super(context, attrs);

		String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater inflater;
		inflater = (LayoutInflater) getContext().getSystemService(inflaterService);
		int resource = AppResources.layout.gview_sl;
		View view = inflater.inflate(resource, SlView.this, true);

		int[] id = {
			AppResources.id.t1,
			AppResources.id.t2,
			AppResources.id.t3,
			AppResources.id.t4,
			AppResources.id.t5,
			AppResources.id.t6,
			AppResources.id.t7,
			AppResources.id.t8,
			AppResources.id.t9,
			AppResources.id.t10,
			AppResources.id.t11,
			AppResources.id.t12
		};
		// Each tile is centered and routed to this view's onClick, which maps its id back to the
		// array index.
		for (int i = 0; i < 12; i++) {
			txtL[i] = (TextView) view.findViewById(id[i]);
			txtL[i].setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
			txtL[i].setOnClickListener(this);
		}
		txtInput = (TextView) view.findViewById(AppResources.id.txtInput);
		validationView = (ValidationView) view.findViewById(AppResources.id.layValidate);
		id = new int[] {AppResources.id.btnPotvrdi};
		btnPotvrdi = (Button) view.findViewById(id[0]);
		btnPotvrdi.setOnClickListener(this);
		btnDel = (ImageButton) view.findViewById(AppResources.id.btnDel);
		btnDel.setOnClickListener(this);
		lblNasaRec = (TextView) view.findViewById(AppResources.id.lblNasaRec);
		txtResult = (TextView) view.findViewById(AppResources.id.txtResult);
		lblPoints = (TextView) view.findViewById(AppResources.id.lblPoints);
		lblPrijavi = (TextView) view.findViewById(AppResources.id.lblPrijavi);
		id = new int[] {AppResources.id.btnPrijavi};
		btnPrijavi = (Button) view.findViewById(id[0]);
		btnPrijavi.setOnClickListener(this);
	}

	public void setListener(ISlViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Does nothing while no listener is set. The confirm branch does not return, but its id
	 * matches no tile, so index stays -1 and no letter event follows.
	 */
	@Override
	public void onClick(View view) {
		if (listener == null) return;
		int id = view.getId();
		// Potvrdi ili Stop
		if (id == AppResources.id.btnPotvrdi)
			listener.onConfirmButtonClick((ConfirmButtonState)view.getTag());

		// Del
		if (id == AppResources.id.btnDel) {
			listener.onDelClick();
			return;
		}

		// Prijavi
		if (id == AppResources.id.btnPrijavi) {
			listener.onReportClick();
			return;
		}

		// Letters
		int index = -1;
		// The chain of id checks maps tile t1 to index 0 through t12 to index 11; a tap on t5, for
		// example, calls onLetterClick(4).
		if (id == AppResources.id.t1) {
			index = 0;
		} else if (id == AppResources.id.t2) {
			index = 1;
		} else if (id == AppResources.id.t3) {
			index = 2;
		} else if (id == AppResources.id.t4) {
			index = 3;
		} else if (id == AppResources.id.t5) {
			index = 4;
		} else if (id == AppResources.id.t6) {
			index = 5;
		} else if (id == AppResources.id.t7) {
			index = 6;
		} else if (id == AppResources.id.t8) {
			index = 7;
		} else if (id == AppResources.id.t9) {
			index = 8;
		} else if (id == AppResources.id.t10) {
			index = 9;
		} else if (id == AppResources.id.t11) {
			index = 10;
		} else if (id == AppResources.id.t12) {
			index = 11;
		}
		if (index != -1)
			listener.onLetterClick(index);
	}

	/**
	 * Each status method pairs an icon in validationView with a matching background on the input
	 * line; showProgress only reveals the spinner and leaves icon and background unchanged.
	 */
	public void showAlert() {
		validationView.status(ValidationView.Status.Alert);
		txtInput.setBackgroundResource(AppResources.drawable.nbg_rs_red);
	}

	public void showAccept() {
		validationView.status(ValidationView.Status.Accept);
		txtInput.setBackgroundResource(AppResources.drawable.nbg_rs_light);
	}

	public void showProgress() {
		validationView.progressShow();
	}

	public void showUnknown() {
		validationView.status(ValidationView.Status.Unknown);
		txtInput.setBackgroundResource(AppResources.drawable.nbg_rs_normal);
	}

	/**
	 * Hides both icon and spinner and restores the neutral input background.
	 */
	public void hideCheckStatus() {
		validationView.statusHide();
		validationView.progressHide();
		txtInput.setBackgroundResource(AppResources.drawable.nbg_rs_normal);
	}
	
	public void showReportViews() {
		lblPrijavi.setVisibility(View.VISIBLE);
		btnPrijavi.setVisibility(View.VISIBLE);
	}

	public void hideReportViews() {
		lblPrijavi.setVisibility(View.INVISIBLE);
		btnPrijavi.setVisibility(View.INVISIBLE);
	}

	public void showResultViews(String txtResultValue) {
		txtResult.setText(txtResultValue);
		txtResult.setVisibility(View.VISIBLE);
		lblNasaRec.setVisibility(View.VISIBLE);
	}

	/**
	 * Resets for a new round: input, buttons, answer and report views are hidden, captions are
	 * rewritten in the script Settings selects, and every tile is emptied, enabled, made
	 * unfocusable and recolored as enabled.
	 */
	public void clearScreen() {
		txtInput.setVisibility(View.INVISIBLE);
		txtInput.setText("");
		hideCheckStatus();
		lblPoints.setVisibility(View.INVISIBLE);
		setConfirmButton(ConfirmButtonState.None);
		btnDel.setVisibility(View.INVISIBLE);
		lblNasaRec.setVisibility(View.INVISIBLE);
		lblNasaRec.setText(Settings.slagalicaCyrillicFont() ? "НАША РЕЧ:" : "NAŠA REČ:");
		txtResult.setVisibility(View.INVISIBLE);
		txtResult.setText("");
		lblPrijavi.setVisibility(View.INVISIBLE);
		lblPrijavi.setText(Settings.slagalicaCyrillicFont()
			? "Уколико сматрате да је наша реч нетачна можете је пријавити."
			: "Ukoliko smatrate da je naša reč netačna možete je prijaviti.");
		btnPrijavi.setVisibility(View.INVISIBLE);
		btnPrijavi.setText(Settings.slagalicaCyrillicFont() ? "ПРИЈАВИ" : "PRIJAVI");
        for (int i = 0; i < txtL.length; i++) {
			txtL[i].setText("");
			txtL[i].setEnabled(true);
			txtL[i].setFocusable(false);
			txtL[i].setTextColor(COLOR_ENABLE);
        }
	}

	public TextView txtInput() {
		return txtInput;
	}

	/**
	 * The delete button is visible only while the input holds text; setting "" hides it.
	 */
	public void setInputText(String value) {
		txtInput.setText(value);
		btnDel.setVisibility(value.length() == 0 ? View.INVISIBLE : View.VISIBLE);
	}

	public void setInputTextColor(int color) {
		txtInput.setTextColor(color);
	}

	/**
	 * Clears the input and restores txtInputTextColor, undoing any color set through
	 * setInputTextColor, before showing it.
	 */
	public void showInoutControls() {
		txtInput.setText("");
		txtInput.setTextColor(txtInputTextColor);
		txtInput.setVisibility(View.VISIBLE);
	}

	public void setInputClickable(boolean value) {
		txtInput.setClickable(value);
	}

	public void setInputFocusable(boolean value) {
		txtInput.setFocusable(value);
	}

	public void setCheckFocusable(boolean value) {
		validationView.imgCheckStatus().setFocusable(value);
	}

	/**
	 * Description: enable or disable keyboard letters
	 * @param index: integer between 0 and 11
	 * @param val: boolean value, true for enabled, false for disabled
	 */
	public void setLetterEnabled(int index, boolean val) {
		// The text color is switched together with the enabled flag, so disabled tiles also look
		// different.
		txtL[index].setEnabled(val);
		txtL[index].setTextColor(val ? COLOR_ENABLE : COLOR_DISABLE);
	}

	public boolean getLetterEnabled(int index) {
		return txtL[index].isEnabled();
	}

	public void setLetterText(int index, CharSequence symbol) {
		txtL[index].setText(symbol);
	}

	public void setLettersFocusable(boolean val) {
		for (TextView lett : txtL) {
			lett.setFocusable(val);
		}
	}

	/**
	 * Description: sets letters focusable only if they are enabled
	 */
	public void setLettersFocusableIfEnabled() {
		// Disabled tiles become unfocusable, so focus navigation skips them.
		for (TextView lett : txtL) {
			lett.setFocusable(lett.isEnabled());
		}
	}

	public void setDelFocusable(boolean val) {
		btnDel.setFocusable(val);
	}

	/**
	 * The tag is written first, even for None, so onClick always reports the latest state. Confirm
	 * takes its caption from string resources and Stop from a literal; None hides the button and
	 * leaves its old text in place.
	 */
	public void setConfirmButton(ConfirmButtonState buttonState) {
		btnPotvrdi.setTag(buttonState);
		String buttonText;
		switch (buttonState) {
			case Confirm:
				buttonText = getResources().getString(
					Settings.slagalicaCyrillicFont() ? AppResources.string.str_confirm_cir : AppResources.string.str_confirm);
				break;
			case Stop:
				buttonText = Settings.slagalicaCyrillicFont() ? "СТОП" : "STOP";
				break;
			case None:
				btnPotvrdi.setVisibility(View.INVISIBLE);
				return;
			default:
				return;
		}
		btnPotvrdi.setText(buttonText);
		btnPotvrdi.setVisibility(View.VISIBLE);
	}

	public TextView lblPoints() {
		return lblPoints;
	}

	/**
	 * Hides the confirm and delete buttons together; tiles and the input line are left as they
	 * are.
	 */
	public void hideInputButtons() {
		setConfirmButton(ConfirmButtonState.None);
		btnDel.setVisibility(View.INVISIBLE);
	}
}
