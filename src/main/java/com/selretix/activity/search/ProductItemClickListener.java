/*
 * Opens product detail with the id from the activity's productList entry at the tapped position.
 */
package com.selretix.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selretix.activity.shopping.CommodtyDetailActivity;

/**
 * 打开商品详情
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final GlobalActivity activity;

	ProductItemClickListener(GlobalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, CommodtyDetailActivity.class);
		// Indexes productList by the raw position, so positions must map one-to-one onto
		// productList, with no header shifting them.
		intent.putExtra("product_id", activity.productList.get(position).getProduct_list().getId());
		activity.startActivity(intent);
	}
}
