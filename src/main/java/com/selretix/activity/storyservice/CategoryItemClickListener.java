/*
 * Flips the select flag on the clicked category's product category object and asks the detail
 * activity's category adapter to redraw.
 */
package com.selretix.activity.storyservice;

import android.view.View;
import android.widget.AdapterView;

import com.selretix.vo.response.ShopCategoryResp;

/** Ticks or unticks a category of the product. */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final DistributionDetailActivity activity;

	CategoryItemClickListener(DistributionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes activity.categories directly, so the list must have no header rows.
		ShopCategoryResp.ShopCategory c = activity.categories.get(position);
		c.getProduct_cate_list().select = !c.getProduct_cate_list().select;
		activity.categoryAdapter.notifyDataSetChanged();
	}
}
