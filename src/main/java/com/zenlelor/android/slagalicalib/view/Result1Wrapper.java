/*
 * Binds a Result to the compact list row, which shows only the nickname.
 */
package com.zenlelor.android.slagalicalib.view;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.common.Result;

@Keep
public class Result1Wrapper extends ResultBaseWrapper {

	protected TextView nick;
	
	public Result1Wrapper(LayoutInflater inflater) {
		super(inflater);
		nick = (TextView) getBaseRow().findViewById(AppResources.id.title2);
	}

	@Override
	public int getInflaterId() {
		return AppResources.layout.result_list_item2;
	}

	@Override
	public void updateModel(Result model) {
		nick.setText(model.nick_name);
		// A color of 0 counts as unset and falls back to white, so a model cannot request fully
		// transparent black.
		nick.setTextColor(model.color != 0 ? model.color : defaultTextColor());
	}

	
	
}
