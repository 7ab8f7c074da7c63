/*
 * Collects nine numbers in an AlertDialog through seventeen value buttons and a delete button.
 * Each click appends a value to the input list or removes the last one, and updateButtons then
 * recomputes which buttons and input rows are enabled or visible and redraws the title through
 * setTitle. The first three entries are read as digits of a target number and the remaining six
 * are listed after it. The list survives across showings. Confirming calls the OnEvent listener,
 * which can read the values through getNumbers.
 */
package com.zenlelor.android.slagalicalib.numbermind.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlelor.android.slagalicalib.R;
import com.zenlelor.android.slagalicalib.common.OnEvent;

import strings.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class InputNumberDialog {
	Context context=null;
	
	LinearLayout input1,input2,input3;
	private Button okButton;
	/**
	 * An index here is the button's value for 0 to 10, and addNumber maps indexes 11 to 16 to
	 * larger values, so the order filled in showDialog matters.
	 */
	private TextView[] btn=new TextView[17];
	private TextView txt;
	/**
	 * Target number built by setTitle from the first three entries, reset on every redraw.
	 */
	private int trazeni=0;
	private List<Integer> input = new ArrayList<Integer>();
	
	private OnEvent onEvent=null;
	
	public InputNumberDialog(Context c){
		context=c;
	}
	
	/**
	 * Finds the clicked button's index by id and stores that index as the value, e.g. b7 at index
	 * 7 adds 7 and b50 at index 14 adds 50.
	 */
	private void addNumber(int id) {
		int a=-1;
		for(a=0; a<btn.length; a++) if(btn[a].getId()==id) break;
		if(a==btn.length) a=-1;
		
		// buttons after b10 stand for 15, 20, 25, 50, 75 and 100
		if(a>10) {
			switch(a) {
			case 11:a=15;break;
			case 12:a=20;break;
			case 13:a=25;break;
			case 14:a=50;break;
			case 15:a=75;break;
			case 16:a=100;break;
			}	
		}
		
		input.add(a);
		updateButtons();
	}
	
	private void removeNumber() {
		if (input.size()==0) return;
		input.remove( input.size()-1 );
		updateButtons();
	}
	
	/**
	 * Entries 0 to 2 are joined as digits into trazeni, e.g. 4, 2, 7 gives 427. Once three entries
	 * exist, later entries follow a line break as a comma-separated list.
	 */
	private void setTitle() {
		trazeni=0;
		if (input.size()==0) {
			txt.setText( context.getString(R.string.str_number));
			return;
		}

		String tr="",dp="";
		for(int i=0; i<input.size(); i++) {
			int v = input.get(i);
			if(i<3) {
				tr+=""+v;
				trazeni=trazeni*10+v;
			}
			else {
				// The comma goes before each entry after the fourth, so the first listed number
				// has no leading separator.
				if(i>3) dp=StringHelper.concat2(dp, ", ");
				dp+=""+v;
			}
		}
		
		String dsc = "<b>"+context.getString(R.string.str_number)+" "+tr+"</b>";
		if(input.size()>=3) dsc = StringHelper.newBuilder(dsc, "<br>").append(context.getString(R.string.str_with)).append(" ").append(dp).toString();

		txt.setText(Html.fromHtml(dsc), TextView.BufferType.SPANNABLE);
	}
	
	private void updateButtons() {
		int size=input.size();
		// Zero can only be picked while the first three digits are being entered.
		btn[0].setEnabled(size<3);
		
		// Exactly one input row is visible for sizes 0 to 8: the first below seven entries, then
		// the second, then the third. At nine entries all are hidden and only OK is left.
		boolean in1=size < 7;
		boolean in2=size==7;
		boolean in3=size==8;
		
		input1.setVisibility(in1?View.VISIBLE:View.INVISIBLE);
		input2.setVisibility(in2?View.VISIBLE:View.INVISIBLE);
		input3.setVisibility(in3?View.VISIBLE:View.INVISIBLE);
		
		// Null on the first call from showDialog, because the OK button exists only after show().
		if(okButton!=null) {
			okButton.setEnabled(size==9);
		}
		
		setTitle();
	}
	
	View.OnClickListener btnClick=new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			int id=v.getId();
			// The delete button shares this listener, so its id is checked before the view is
			// treated as a value button.
			if(id==R.id.btnDel) 
				removeNumber();
			else
				addNumber(id);
		}
	};
	

	/**
	 * Returns the dialog's own list, so later clicks still change what the caller holds.
	 */
	public List<Integer> getNumbers() {
		return input;
	}
	public void setOnEvent(OnEvent ev) {
		onEvent=ev;
	}
	
	public void showDialog() {
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View view=inflater.inflate(R.layout.numbermind_combination, null, false);
		
		input1=(LinearLayout)view.findViewById(R.id.input1);
		input2=(LinearLayout)view.findViewById(R.id.input2);
		input3=(LinearLayout)view.findViewById(R.id.input3);
		
		btn[0]=(TextView)view.findViewById(R.id.b0);
		btn[1]=(TextView)view.findViewById(R.id.b1);
		btn[2]=(TextView)view.findViewById(R.id.b2);
		btn[3]=(TextView)view.findViewById(R.id.b3);
		btn[4]=(TextView)view.findViewById(R.id.b4);
		btn[5]=(TextView)view.findViewById(R.id.b5);
		btn[6]=(TextView)view.findViewById(R.id.b6);
		btn[7]=(TextView)view.findViewById(R.id.b7);
		btn[8]=(TextView)view.findViewById(R.id.b8);
		btn[9]=(TextView)view.findViewById(R.id.b9);
		btn[10]=(TextView)view.findViewById(R.id.b10);
		btn[11]=(TextView)view.findViewById(R.id.b15);
		btn[12]=(TextView)view.findViewById(R.id.b20);
		btn[13]=(TextView)view.findViewById(R.id.b25);
		btn[14]=(TextView)view.findViewById(R.id.b50);
		btn[15]=(TextView)view.findViewById(R.id.b75);
		btn[16]=(TextView)view.findViewById(R.id.b100);
		txt=(TextView)view.findViewById(R.id.txt);
		
		// Brings buttons and title in line with entries kept from an earlier showing before any
		// click.
		updateButtons();
		for(int i=0; i<btn.length; i++) btn[i].setOnClickListener(btnClick);
		
		ImageButton del=(ImageButton)view.findViewById(R.id.btnDel);
		del.setOnClickListener(btnClick);
		
		
		builder.setPositiveButton(context.getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int id) {
				if(onEvent!=null) onEvent.Notify();
			}
		});
		builder.setNegativeButton(context.getString(R.string.dialog_close), null);
		
		AlertDialog dialog=builder.create();
		dialog.setView(view);
		dialog.show();
		
		// Dialog buttons exist only once the dialog is shown, so this must follow show(). OK
		// is enabled only at nine entries, including entries kept from an earlier showing.
		okButton=dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		okButton.setEnabled(input.size()==9);
	}
}
