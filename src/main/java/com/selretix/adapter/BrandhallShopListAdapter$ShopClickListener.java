/*
 * Handles a tap on a store row itself by passing the whole row record to onShopClick of the same
 * productClickListener that product taps use; with no listener set, nothing happens.
 */
package com.selretix.adapter;

import android.view.View;

import com.selretix.vo.response.StoreListResp$StoreList;

class BrandhallShopListAdapter$ShopClickListener implements View.OnClickListener {
	
	final BrandhallShopListAdapter adapter;
	
	final StoreListResp$StoreList storeList;
	
	BrandhallShopListAdapter$ShopClickListener(BrandhallShopListAdapter adapter, StoreListResp$StoreList storeList) {
		this.adapter = adapter;
		this.storeList = storeList;
	}

	public void onClick(View view) {
		if (adapter.productClickListener != null) {
			adapter.productClickListener.onShopClick(storeList);
		}
	}
}
