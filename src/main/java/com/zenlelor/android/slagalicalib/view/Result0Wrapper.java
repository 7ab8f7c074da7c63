/*
 * Binds a Result to the full list row with nickname, value and profile image, and highlights the
 * row whose sId matches the current user.
 */
package com.zenlelor.android.slagalicalib.view;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.common.Result;
import com.zenlelor.android.slagalicalib.common.Settings;
import com.zenlelor.android.slagalicalib.common.Utils;

public class Result0Wrapper extends ResultBaseWrapper {

	public ImageView imageView;
	protected TextView nick;
	protected TextView val;
	
	public Result0Wrapper(LayoutInflater inflater) {
		super(inflater);
		nick = (TextView) getBaseRow().findViewById(AppResources.id.title);
		val = (TextView) getBaseRow().findViewById(AppResources.id.value);
		imageView = (ImageView)getBaseRow().findViewById(AppResources.id.imgProfile);
	}

	@Override
	public int getInflaterId() {
		return AppResources.layout.result_list_item;
	}

	@Override
	public void updateModel(Result model) {
		nick.setText(model.nick_name);
		val.setText(model.value);
		// The player's own entry uses the yellow highlight and everyone else gets white, with both
		// text views sharing the color.
		final int tc = (model.sId != Settings.userSId())
				? defaultTextColor() : defaultHighlightColor();
		nick.setTextColor(tc);
		val.setTextColor(tc);
		
		// Only a theme-based placeholder is set here. ResultAdapter then passes imageView to the
		// avatar queue, which is why the field is public.
		imageView.setImageDrawable(
		Utils.getDrawable(
				Settings.getTheme() == Settings.AppTheme.BLUE ?
			AppResources.drawable.default_profile :
			AppResources.drawable.default_profile_pink));
	}

	
	
}
