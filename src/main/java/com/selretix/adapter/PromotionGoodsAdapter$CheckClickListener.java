/*
 * Handles a check tap on a promotion goods row by sending the row position as an empty message to
 * the adapter's handler.
 */
package com.selretix.adapter;

import android.view.View;

class PromotionGoodsAdapter$CheckClickListener implements View.OnClickListener {
	final PromotionGoodsAdapter adapter;
	final int position;

	PromotionGoodsAdapter$CheckClickListener(PromotionGoodsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.handler.sendEmptyMessage(position);
	}
}
