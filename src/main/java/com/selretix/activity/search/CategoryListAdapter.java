/*
 * Grid adapter for the category screen. Every cell is built in code as a vertical layout holding a
 * square icon and the category name. The icon is loaded through the shared image loader in
 * ConfigManager.
 */
package com.selretix.activity.search;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretix.ConfigManager;
import com.selretix.vo.response.CategoryResp;

import java.util.List;

/**
 * 分类格子：图标与名称
 */
class CategoryListAdapter extends BaseAdapter {
	final CategoryActivity activity;
	final List<CategoryResp.CategoryList> categories;

	CategoryListAdapter(CategoryActivity activity, List<CategoryResp.CategoryList> categories) {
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
		// Unlike the advert adapters, the id here is the category's own id and not the position.
		return categories.get(position).getCate_list().getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so each call creates new views.
		LinearLayout cell = new LinearLayout(activity);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER);
		ImageView icon = new ImageView(activity);
		// The icon side is one sixth of the screen width, so 720 px gives 120 by 120.
		int size = activity.getResources().getDisplayMetrics().widthPixels / 6;
		cell.addView(icon, new LinearLayout.LayoutParams(size, size));
		TextView name = new TextView(activity);
		cell.addView(name);
		CategoryResp.CategoryList.MyCategory category = categories.get(position).getCate_list();
		name.setText(category.getName());
		ConfigManager.imageLoader.displayImage(category.getIcon_rsurl(), icon, ConfigManager.displayOptions);
		return cell;
	}
}
