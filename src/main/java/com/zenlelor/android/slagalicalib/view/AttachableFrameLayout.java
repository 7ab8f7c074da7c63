/*
 * A frame layout that can attach itself to a parent group and fill it, using layout params of the
 * type that parent expects.
 */
package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class AttachableFrameLayout extends FrameLayout {

	public AttachableFrameLayout(Context context) {
		super(context);
	}
	
	public AttachableFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addToParrent(ViewGroup parrentLayout) {
        // Adds only when the view is not attached yet, so repeated calls do not add it twice.
        if(getParent() == null && parrentLayout != null) {
        	parrentLayout.addView(
        			this, 
        			getLayoutParams(parrentLayout)
        	);
        }
	}
	
	public MarginLayoutParams getLayoutParams(ViewGroup parrent) {
		if(parrent == null)
			return null;		
		MarginLayoutParams dl = null;
		// -1 is MATCH_PARENT for both sides; other parents get plain margin params, and a null
		// parent gives null.
		if(parrent instanceof RelativeLayout)
			dl = new RelativeLayout.LayoutParams(-1, -1);
		if(parrent instanceof FrameLayout)
			dl =  new FrameLayout.LayoutParams(-1, -1);			
		if(dl == null) 
			dl = new MarginLayoutParams(-1, -1);
		
		return dl;
	}	
}
