/*
 * Toggles the select flag of the tapped category in GoodsAddOrEditActivity's shopCategories and
 * redraws the dialog list. The flag lives on the category object, so the choice stays until it is
 * toggled again or the list is rebuilt.
 */
package com.selretix.activity.store;

import android.view.View;
import android.widget.AdapterView;

import com.selretix.vo.response.ShopCategoryResp;

/** A tap in the category dialog checks or unchecks that category. */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsAddOrEditActivity activity;

	CategoryItemClickListener(GoodsAddOrEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ShopCategoryResp.ShopCategory.MyShopCategory category = activity.shopCategories.get(position).getProduct_cate_list();
		category.select = !category.select;
		activity.categoryAdapter.notifyDataSetChanged();
	}
}
