package com.selretix.activity.store;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** Service phone saved: the kept store info takes the new number. */
class StoreInfoEditCallback extends ApiCallback {
	final ServiceTelActivity activity;
	private final String phone;

	StoreInfoEditCallback(ServiceTelActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onSuccess(String json) {
		activity.storeInfo.setContact_phone(phone);
		ToastUtils.show("客服电话修改成功");
		activity.finish();
	}
}
