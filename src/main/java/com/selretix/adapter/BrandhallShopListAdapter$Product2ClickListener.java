/*
 * Handles a tap on the second product of a store row by passing item 1 of that row's product list
 * to the adapter's productClickListener.
 */
package com.selretix.adapter;

import android.view.View;

import com.selretix.vo.response.StoreListResp$StoreList$Store$ProductList;

import java.util.List;

class BrandhallShopListAdapter$Product2ClickListener implements View.OnClickListener {
	
	final BrandhallShopListAdapter adapter;
	
	final List productList;
	
	BrandhallShopListAdapter$Product2ClickListener(BrandhallShopListAdapter adapter, List list) {
		this.adapter = adapter;
		this.productList = list;
	}

	public void onClick(View view) {
		if (adapter.productClickListener != null) {
			// The list must hold at least two items or get(1) throws; with no listener set, the
			// tap does nothing.
			adapter.productClickListener.onProductClick((StoreListResp$StoreList$Store$ProductList) productList.get(1));
		}
	}
}
