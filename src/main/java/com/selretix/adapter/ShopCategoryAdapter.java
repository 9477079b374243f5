/*
 * Lists store categories in the platform multiple-choice row, checking each one whose select flag
 * is set. The adapter only reads select; changing it and refreshing the list is left to the
 * caller.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.selretix.vo.response.ShopCategoryResp;

import java.util.ArrayList;

/** Store categories with a check mark for the selected ones. */
public class ShopCategoryAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<ShopCategoryResp.ShopCategory> categories;

	public ShopCategoryAdapter(Context context, ArrayList<ShopCategoryResp.ShopCategory> categories) {
		this.context = context;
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
		// The platform row's root is a CheckedTextView, so the cast holds for both newly inflated
		// and recycled views.
		CheckedTextView view = (CheckedTextView) (convertView != null ? convertView : LayoutInflater.from(context)
				.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
		ShopCategoryResp.ShopCategory.MyShopCategory category = categories.get(position).getProduct_cate_list();
		view.setText(category.getName());
		// Set on every bind, because a recycled row may still show the previous category's check.
		view.setChecked(category.select);
		return view;
	}
}
