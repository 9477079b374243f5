/*
 * Serves both the store-list and goods-item listener interfaces. A store tap opens ShopActivity
 * with the store id as shopId. Product taps and goods taps both end in CommodtyDetailActivity with
 * product_id.
 */
package com.selretix.activity.supplycenter;

import android.app.Activity;
import android.content.Intent;

import com.selretix.activity.shopping.CommodtyDetailActivity;
import com.selretix.adapter.GoodsItemListener;
import com.selretix.adapter.ShopListItemListener;
import com.selretix.vo.response.StoreListResp$StoreList;
import com.selretix.vo.response.StoreListResp$StoreList$Store$ProductList;

/** A store opens its shop, a product its detail (brand hall rows and shop goods). */
class ShopItemClickListener implements ShopListItemListener, GoodsItemListener {
	final Activity activity;

	ShopItemClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onProductClick(StoreListResp$StoreList$Store$ProductList product) {
		// Product rows pass their nested product id to onGoodsClick, so both tap paths build the
		// same intent.
		onGoodsClick(product.getProduct_list().getId());
	}

	@Override
	public void onShopClick(StoreListResp$StoreList store) {
		Intent intent = new Intent(activity, ShopActivity.class);
		intent.putExtra("shopId", store.getStore_list().getId());
		activity.startActivity(intent);
	}

	@Override
	public void onGoodsClick(long id) {
		Intent intent = new Intent(activity, CommodtyDetailActivity.class);
		intent.putExtra("product_id", id);
		activity.startActivity(intent);
	}
}
