/*
 * Backs a multiple-choice list over the category list it is given, with the platform
 * CheckedTextView as each row. A row's tick always comes from the item's select flag, so click
 * listeners flip the flag and call notifyDataSetChanged to redraw.
 */
package com.selretix.activity.storyservice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.selretix.vo.response.CategoryOfStoreResp;

import java.util.List;

/** Store categories with a tick each. */
class CategoryAdapter extends BaseAdapter {
	final DistributionListActivity activity;
	/**
	 * CategoryItemClickListener2 reads this list directly to find the clicked item.
	 */
	final List<CategoryOfStoreResp.CategoryList> categories;

	CategoryAdapter(DistributionListActivity activity, List<CategoryOfStoreResp.CategoryList> categories) {
		this.activity = activity;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are; the cast holds because the only layout inflated
		// here is simple_list_item_multiple_choice, whose root is a CheckedTextView.
		CheckedTextView v = (CheckedTextView) (convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
		v.setText(categories.get(position).cate_list.name);
		// The tick comes from the data, not from the ListView's choice state, so a recycled row
		// never keeps the tick of the item it showed before.
		v.setChecked(categories.get(position).select);
		return v;
	}
}
