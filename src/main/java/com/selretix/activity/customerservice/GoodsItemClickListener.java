/*
 * Opens CommodtyDetailActivity for a tapped goods row, passing its product_id. The item comes from
 * parent.getItemAtPosition, so the list itself maps the position. The item must be an
 * UcOrderGoodResultList, or the cast throws ClassCastException.
 */
package com.selretix.activity.customerservice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selretix.activity.shopping.CommodtyDetailActivity;
import com.selretix.vo.response.OrderResult;

/**
 * 点击商品：打开商品详情
 */
class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	final MoreGoodsActivity activity;

	GoodsItemClickListener(MoreGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OrderResult.UcOrderGoodResultList item = (OrderResult.UcOrderGoodResultList) parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, CommodtyDetailActivity.class);
		intent.putExtra("product_id", item.getGood_list().getProduct_id());
		activity.startActivity(intent);
	}
}
