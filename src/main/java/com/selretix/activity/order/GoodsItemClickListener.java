/*
 * When a goods row in an order is tapped, opens the product detail screen for that product.
 */
package com.selretix.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selretix.activity.shopping.CommodtyDetailActivity;
import com.selretix.vo.response.OrderResult.UcOrderGoodResultList;

/**
 * 点击订单中的商品：打开商品详情
 */
class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	final OrderDetailsActivity activity;

	GoodsItemClickListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Casts without a check, so the adapter must supply only UcOrderGoodResultList items at
		// tappable positions.
		UcOrderGoodResultList item = (UcOrderGoodResultList) parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, CommodtyDetailActivity.class);
		// Passed under "product_id", taken from the item's good_list.
		intent.putExtra("product_id", item.getGood_list().getProduct_id());
		activity.startActivity(intent);
	}
}
