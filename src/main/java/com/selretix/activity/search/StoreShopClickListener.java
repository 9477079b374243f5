/*
 * Routes taps from store list rows: a shop tap opens the shop screen with the store's id, and a
 * product tap inside a row opens product detail with that product's id. Both ids come from the
 * nested record each entry wraps.
 */
package com.selretix.activity.search;

import android.content.Intent;

import com.selretix.activity.shopping.CommodtyDetailActivity;
import com.selretix.activity.supplycenter.ShopActivity;
import com.selretix.adapter.ShopListItemListener;
import com.selretix.vo.response.StoreListResp$StoreList;
import com.selretix.vo.response.StoreListResp$StoreList$Store$ProductList;

/**
 * 点店铺进入店铺，点商品进入商品详情
 */
class StoreShopClickListener implements ShopListItemListener {
	final StoreSearchResultActivity activity;

	StoreShopClickListener(StoreSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShopClick(StoreListResp$StoreList store) {
		Intent intent = new Intent(activity, ShopActivity.class);
		intent.putExtra("shopId", store.getStore_list().getId());
		activity.startActivity(intent);
	}

	@Override
	public void onProductClick(StoreListResp$StoreList$Store$ProductList product) {
		Intent intent = new Intent(activity, CommodtyDetailActivity.class);
		// Uses the same product_id extra key as the other product taps in this package.
		intent.putExtra("product_id", product.getProduct_list().getId());
		activity.startActivity(intent);
	}
}
