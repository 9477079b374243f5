/*
 * Handles a row tap by sending the row position as an empty message to the adapter's handler,
 * which does the work.
 */
package com.selretix.adapter;

import android.view.View;

class CollectGoodsAdapter$ItemClickListener implements View.OnClickListener {
	
	final GoodsFavoriteAdapter holder;
	
	final int position;
	
	CollectGoodsAdapter$ItemClickListener(GoodsFavoriteAdapter adapter, int position) {
		this.holder = adapter;
		this.position = position;
	}

	public void onClick(View view) {
		holder.handler.sendEmptyMessage(position);
	}
}
