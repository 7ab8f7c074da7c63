/*
 * Variant of the matching row built on CustomButton2 that also keeps its own model. setModel
 * stores the row index and both entries in a RowData, and puts the entries on the buttons as text
 * and tags.
 */
package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.model.SpojnicaA;
import com.zenlelor.android.slagalicalib.view.button.CustomButton2;

public class SpojnicePanelRow2 extends LinearLayout {

	public SpojnicePanelRow2(Context context) {
		this(context, null);
	}

	/**
	 * Immutable record of a row's index and its left and right entries. As an inner class, each
	 * instance holds a reference to its row view.
	 */
	public class RowData {
		public RowData(int index, SpojnicaA a, SpojnicaA b) {
			this.index = index;
			this.a = a;
			this.b = b;
		}

		public final int index;
		public final SpojnicaA a;
		public final SpojnicaA b;
	};

	protected CustomButton2 left;
	protected CustomButton2 right;
	private RowData data;

	/**
	 * Null until setModel has been called.
	 */
	public RowData data() { return data; }

	public CustomButton2 left() { return left; }
	public CustomButton2 right() { return right; }

	public void setListeners(OnClickListener l) {
		left.setOnClickListener(l);
		right.setOnClickListener(l);
	}

	/**
	 * The left button shows listA's text and the right shows listB's correct text. Each button's
	 * tag is its entry, so a click handler can compare the two.
	 */
	public void setModel(int index, SpojnicaA listA, SpojnicaA listB) {
		data = new RowData(index, listA, listB);

		left().setText(listA.text);
		right().setText(listB.correct);			

		left().setTag(listA);
		right().setTag(listB);
	}

	public SpojnicePanelRow2(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater li = (LayoutInflater)
				getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(AppResources.layout.spojnice_panel_row2,this, true);	

		left = (CustomButton2) view.findViewById(AppResources.id.symbol1);
		right = (CustomButton2) view.findViewById(AppResources.id.symbol2);
	}
}
