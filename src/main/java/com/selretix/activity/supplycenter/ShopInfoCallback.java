/*
 * Parses the store reply, keeps its store_info on ShopActivity, binds it to the screen and caches
 * the raw JSON under a key for each store.
 */
package com.selretix.activity.supplycenter;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.ShopVO;

/** The shop's header and goods; kept for the next visit. */
class ShopInfoCallback extends ApiCallback {
	final ShopActivity activity;
	final String storeId;

	ShopInfoCallback(ShopActivity activity, String storeId) {
		this.activity = activity;
		this.storeId = storeId;
	}

	@Override
	public void onSuccess(String json) {
		ShopVO shop = JsonUtils.fromJson(json, new ShopInfoTypeToken(activity).getType());
		// Replies without store_info are dropped before any state changes, so they are never
		// cached.
		if (shop == null || shop.getStore_info() == null) {
			return;
		}
		activity.storeInfo = shop.getStore_info();
		activity.bindStoreInfo(activity.storeInfo);
		SupplyCache.save("store_id_" + storeId, json);
	}
}
