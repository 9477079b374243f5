/*
 * Handles a tap on the fourth product of a store row by passing item 3 of that row's product list
 * to the adapter's productClickListener.
 */
package com.selretix.adapter;

import android.view.View;

import com.selretix.vo.response.StoreListResp$StoreList$Store$ProductList;

import java.util.List;

class BrandhallShopListAdapter$Product4ClickListener implements View.OnClickListener {
	final BrandhallShopListAdapter adapter;
	
	final List productList;
	
	BrandhallShopListAdapter$Product4ClickListener(BrandhallShopListAdapter adapter, List list) {
		this.adapter = adapter;
		this.productList = list;
	}

	public void onClick(View view) {
		if (adapter.productClickListener != null) {
			// The list must hold at least four items or get(3) throws; with no listener set, the
			// tap does nothing.
			adapter.productClickListener.onProductClick((StoreListResp$StoreList$Store$ProductList) productList.get(3));
		}
	}
}
