/*
 * Handles a goods tap in a shop list by passing the goods id, fixed when the listener was made, to
 * the adapter's listener, if one is set.
 */
package com.selretix.adapter;

import android.view.View;

class ShopGoodsListAdapter$GoodsClickListener implements View.OnClickListener {
	final ShopGoodsAdapter adapter;
	final long id;

	ShopGoodsListAdapter$GoodsClickListener(ShopGoodsAdapter adapter, long id) {
		this.adapter = adapter;
		this.id = id;
	}

	@Override
	public void onClick(View v) {
		if(adapter.listener != null) {
			adapter.listener.onGoodsClick(id);
		}
	}
}
