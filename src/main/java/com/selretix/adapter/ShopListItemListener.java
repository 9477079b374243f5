package com.selretix.adapter;

import com.selretix.vo.response.StoreListResp$StoreList;
import com.selretix.vo.response.StoreListResp$StoreList$Store$ProductList;

/**
 * Taps in a store list row: one of its products, or the store itself.
 */
public interface ShopListItemListener {

	void onProductClick(StoreListResp$StoreList$Store$ProductList product);

	void onShopClick(StoreListResp$StoreList store);
}
