/*
 * Shows source categories as centered TextViews holding each category's name. A null list counts
 * as empty.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selretix.base.BasicAdapter;
import com.selretix.model.product.Category;

import java.util.List;

/**
 * 货源分类
 */
public class CategoryListAdapter extends BasicAdapter {
	private Context context;
	private List<Category> dataList;

	public CategoryListAdapter(Context context, List<Category> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	/**
	 * This only swaps the list. The caller must call notifyDataSetChanged for the view to redraw.
	 */
	public void setDataList(List<Category> dataList) {
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) convertView;
		// New views get center gravity and 10 px side and 20 px top and bottom padding. Recycled
		// ones keep these settings.
		if (view == null) {
			view = new TextView(context);
			view.setGravity(Gravity.CENTER);
			view.setPadding(10, 20, 10, 20);
		}
		view.setText(dataList.get(position).name);
		return view;
	}
}
