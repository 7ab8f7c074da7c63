/*
 * Base for list row holders. The constructor inflates the subclass's layout and tags the row with
 * the wrapper, so adapters can recover it from a recycled view.
 */
package com.zenlelor.android.slagalicalib.view;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.common.Result;

public abstract class ResultBaseWrapper {
    private View baseRow;

    abstract public int getInflaterId();

    public ResultBaseWrapper(LayoutInflater inflater){
        // getInflaterId runs inside the super constructor, before subclass fields are set, so it
        // must not depend on them.
        baseRow = inflater.inflate(getInflaterId(), null);
        baseRow.setTag(this);
    }

    public View getBaseRow(){
        return baseRow;
    }

    public Resources getResources() {
    	return baseRow.getResources();
    }
    
    public int defaultHighlightColor() {
    	return getResources().getColor(AppResources.color.yellow_text);
    }
    
    public int defaultTextColor() {
    	return getResources().getColor(AppResources.color.white);
    }

    abstract public void updateModel(Result payload);

}
