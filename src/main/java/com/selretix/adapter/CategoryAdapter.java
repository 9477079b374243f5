/*
 * Lists a shop's categories in item_text_row rows, showing the name and product count of each
 * entry's product_cate_list. The list must not be null, because getCount reads its size directly.
 * getItemId returns the category's id rather than the position.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.vo.response.ShopCategoryResp;

import java.util.List;

/** A shop's goods categories: name and number of goods. */
public class CategoryAdapter extends BaseAdapter {
	private Context context;
	private List<ShopCategoryResp.ShopCategory> categories;

	public CategoryAdapter(Context context, List<ShopCategoryResp.ShopCategory> categories) {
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
		// Example: if entry 2's category has id 15, getItemId(2) returns 15.
		return categories.get(position).getProduct_cate_list().getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated once and then reused, and each bind rewrites both texts.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_text_row, parent, false);
		}
		ShopCategoryResp.ShopCategory.MyShopCategory category = categories.get(position).getProduct_cate_list();
		((TextView) convertView.findViewById(R.id.row_text)).setText(category.getName());
		((TextView) convertView.findViewById(R.id.row_extra)).setText(String.valueOf(category.getProduct_count()));
		return convertView;
	}
}
