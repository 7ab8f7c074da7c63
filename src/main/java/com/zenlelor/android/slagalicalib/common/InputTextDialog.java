/*
 * Asks the user for one line of text in a transparent dialog and reports it through
 * IInputTextDialog. showDialog builds the view, wires the buttons and the keyboard Enter or Done
 * action, shows the dialog and raises the soft keyboard. confirm sends non-empty text to
 * inputTextDialogConfirm and empty text to inputTextDialogCancel, while cancelling calls neither.
 * Both paths end in close, which dismisses the dialog and hides the keyboard.
 */
package com.zenlelor.android.slagalicalib.common;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.dialog.TransparentAlertDialog;

public class InputTextDialog {

	private Context context;

	private EditText txt;

	private AlertDialog alertDialog = null;
	private IInputTextDialog callback;
	
	/**
	 * Maximum number of characters; 0 or less means no limit. It is read only in showDialog, so
	 * set it before that call.
	 */
	public int maxLength = 0;
	
	public static interface IInputTextDialog {
		public void inputTextDialogConfirm(String text);
		public void inputTextDialogCancel();
	};

	public InputTextDialog(Context context, IInputTextDialog callback) {
		this.context = context;
		this.callback = callback;		
	}



    /**
     * Static entry points that reach the private cance and confirm methods from outside the class.
     */
    public static void cancelClick(InputTextDialog dialog, View v) {
    	dialog.cance();
    }
    
    public static void confirmClick(InputTextDialog dialog, View v) {
    	dialog.confirm();
    }
    

	/**
	 * Closes without calling either callback method.
	 */
	private void cance() {
		close();
	}


	private void confirm() {
		String text = txt.getText().toString();
		if (text.length() > 0)
			callback.inputTextDialogConfirm(text);
		else
			callback.inputTextDialogCancel();
		
		close();
	}

	/**
	 * Shows or hides the soft keyboard 200 ms later, on a Handler bound to the calling thread, so
	 * the dialog window has time to appear or go first; any error is ignored.
	 */
	private void setKeyboardState(final boolean show) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					InputMethodManager imm = (InputMethodManager)InputTextDialog.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (show)
						imm.showSoftInput(txt, InputMethodManager.SHOW_IMPLICIT);
					else
					    imm.hideSoftInputFromWindow(txt.getWindowToken(), 0);
				}
				catch (Exception e) {}
			}
		}, 200);			
	}
	
	public void close() {
		if (alertDialog != null) {
			alertDialog.cancel();
		}

		setKeyboardState(false);		
		
		// Cleared so that a second close does not cancel the old dialog again.
		alertDialog = null;
	}

	public void showDialog(String label, String text, boolean showOnTop) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = (View) inflater.inflate(AppResources.layout.dlg_text_input2, null, false);

		TextView tLabel = (TextView) view.findViewById(AppResources.id.label);		
		tLabel.setText(label);

		txt = (EditText) view.findViewById(AppResources.id.txt);
		txt.setText(text);
		txt.setOnEditorActionListener(new TextView.OnEditorActionListener() {		

	        @Override
	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	            boolean done = false;    
	            // Fires on an Enter key-down event (event non-null) or on the IME Done action. Either
	            // one confirms and consumes the event.
	            if ( event != null && ( event.getKeyCode() == KeyEvent.KEYCODE_ENTER ) && event.getAction() == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_DONE) {
	            	confirm();
	            	done = true;
	            }
	            return done;
	        }
	    });		
		
		if (maxLength > 0) {
			InputFilter[] filterArray = new InputFilter[1];
			filterArray[0] = new InputFilter.LengthFilter(maxLength);
			txt.setFilters(filterArray);
		}


		Button btn;

		btn = (Button) view.findViewById(AppResources.id.btnOk);
		btn.setText("OK");
		btn.setOnClickListener(new DialogClickHandler(this, 0));
		
		btn = (Button) view.findViewById(AppResources.id.btnCancel);
		btn.setText("Odustani");
		btn.setOnClickListener(new DialogClickHandler(this, 1));		

		alertDialog = new TransparentAlertDialog(new ContextThemeWrapper(context, AppResources.style.AsoDialogTheme_Material));

		alertDialog.setView(view);
		// Not cancelable, so only the buttons or the editor action close it.
		alertDialog.setCancelable(false);

		
		// Moves the window to the top center, 50 pixels down, by editing its layout params before
		// show.
		if (showOnTop) {
			Window wnd = alertDialog.getWindow();
			WindowManager.LayoutParams lp = wnd.getAttributes();
			
			lp.gravity = Gravity.TOP | Gravity.CENTER;
			lp.y = 50;			
		}
		
		
		alertDialog.show();

		try { 
			// Selects the preset text so that typing replaces it.
			txt.selectAll(); 
		} 
		catch(Exception e) {}		
				
		setKeyboardState(true);		
		

	}

	/**
	 * Valid only after showDialog, which creates txt.
	 */
	public String text() {
		return txt.getText().toString();
	}
}
