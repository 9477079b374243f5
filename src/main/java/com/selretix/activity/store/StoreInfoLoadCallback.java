package com.selretix.activity.store;

import com.google.gson.Gson;
import com.selretix.ApplicationMain;
import com.selretix.net.ApiCallback;
import com.selretix.vo.response.StoreInfoResp;

/** The member's store is kept for the store screens (Gson: StoreInfo has no default constructor). */
class StoreInfoLoadCallback extends ApiCallback {

	@Override
	public void onSuccess(String json) {
		ApplicationMain.setStoreInfo(new Gson().fromJson(json, StoreInfoResp.class).getStore_info());
	}
}
