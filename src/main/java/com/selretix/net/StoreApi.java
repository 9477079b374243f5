package com.selretix.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The member's store.
 */
public class StoreApi {

	/** The store's account (wallet balance, account_balance): the old family's store account method. */
	public static void getStore(Long storeId, String fields, Context context, ApiCallback callback) {
		ApiClient.request("selretix.store.account.get", new HashMap<String, String>(), context, callback);
	}

	/**
	 * The member's store with its account (query_type "store"): {store_info, store_account}; a
	 * storeId of 0 means the caller's own store.
	 */
	public static void getStoreInfo(long storeId, String queryType, Context context, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("fk_store_id", storeId > 0 ? String.valueOf(storeId) : null);
		params.put("query_type", queryType);
		ApiClient.request("selretix.app.store.info.get", params, context, callback);
	}
}
