/*
 * Once the address edit succeeds, copies every address field of the sent request into the
 * activity's storeInfo, so that object matches what was saved, then shows a toast and finishes.
 */
package com.selretix.activity.store;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.request.StoreInfoEditReq;

/** Address saved: the kept store info takes the new address. */
class StoreAddressSaveCallback extends ApiCallback {
	final StoreAddressActivity activity;
	/**
	 * The request that was sent; its values reach storeInfo only in onSuccess, so a failed save
	 * leaves storeInfo unchanged.
	 */
	private final StoreInfoEditReq req;

	StoreAddressSaveCallback(StoreAddressActivity activity, StoreInfoEditReq req) {
		this.activity = activity;
		this.req = req;
	}

	@Override
	public void onSuccess(String json) {
		activity.storeInfo.setProvince_ccode(req.getProvince_ccode());
		activity.storeInfo.setProvince_name(req.getProvince_name());
		activity.storeInfo.setCity_ccode(req.getCity_ccode());
		activity.storeInfo.setCity_name(req.getCity_name());
		activity.storeInfo.setArea_ccode(req.getArea_ccode());
		activity.storeInfo.setArea_name(req.getArea_name());
		activity.storeInfo.setStreet_ccode(req.getStreet_ccode());
		activity.storeInfo.setStreet_name(req.getStreet_name());
		activity.storeInfo.setAddress(req.getAddress());
		ToastUtils.show("店铺地址已保存");
		activity.finish();
	}
}
