/*
 * Opens the product detail screen for a tapped grid entry, passing the id taken from the entry's
 * nested product record.
 */
package com.selretix.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selretix.activity.shopping.CommodtyDetailActivity;
import com.selretix.vo.response.ProductSearchResp;

/**
 * 打开商品详情
 */
class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsSearchResultActivity activity;

	GoodsItemClickListener(GoodsSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Entries that are not product records, including null, fail the instanceof check, and the
		// tap then does nothing.
		if (item instanceof ProductSearchResp.ProductBaseInfo) {
			Intent intent = new Intent(activity, CommodtyDetailActivity.class);
			intent.putExtra("product_id", ((ProductSearchResp.ProductBaseInfo) item).getProduct_list().getId());
			activity.startActivity(intent);
		}
	}
}
