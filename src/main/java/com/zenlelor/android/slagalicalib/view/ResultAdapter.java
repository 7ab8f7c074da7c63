/*
 * Feeds a list of Result models to a list view. It picks a full or compact row from each model's
 * preview field and reuses recycled rows through the wrapper stored in each row's tag. After
 * binding, rows with preview 0 also hand their image view to a shared avatar queue.
 */
package com.zenlelor.android.slagalicalib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenlelor.android.slagalicalib.common.Result;
import com.zenlelor.android.slagalicalib.common.ResultAvatarQueue;
import com.zenlelor.android.slagalicalib.common.Settings;

import java.util.List;

public class ResultAdapter extends BaseAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	protected List<Result> listItems;

	public ResultAdapter(Context context, List<Result> listItems) {
		this.context = context;
		this.listItems = listItems;
		inflater = (LayoutInflater) context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		Result model = getModel(position);
		// preview is returned directly as the view type, so it must be 0 or 1 to fit the count of
		// 2. This keeps a recycled convertView of the same kind as the model, so the wrapper cast
		// in getView matches.
		return model.preview;
	}

	/**
	 * Static, so every adapter instance feeds the same queue.
	 */
	private static ResultAvatarQueue avatarQueue = new ResultAvatarQueue();
	
	public Result getModel(int position) {
		return (Result) getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View res = null;
		
		final Result model = getModel(position);
		
		ResultBaseWrapper wrapper= null;
		
		if (convertView == null) {
			if (model.preview == 0) {
				wrapper = new Result0Wrapper(inflater);
			} else  {
				wrapper = new Result1Wrapper(inflater);
			}
			res = wrapper.getBaseRow();
		} else {
			res = convertView;
			// The tag was set to the wrapper by the ResultBaseWrapper constructor when the row was
			// first inflated.
			wrapper = (ResultBaseWrapper) convertView.getTag();
		}

		wrapper.updateModel(model);
		
		if (model.preview == 0) {
			final Result0Wrapper my =(Result0Wrapper)wrapper;
			avatarQueue.add(Settings.userPId(model.sId), my.imageView);
		}

		return res;
	}

	public void setList(List<Result> list) {
		listItems = list;
	}
}
