/*
 * After a delete succeeds, the whole address list is fetched again instead of the row being
 * removed locally.
 */
package com.selretix.activity.shopping;

import com.selretix.net.ApiCallback;

/**
 * 删除后刷新列表
 */
class DeleteAddressCallback extends ApiCallback {
	final ShippingAddressActivity activity;

	DeleteAddressCallback(ShippingAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		activity.loadAddressList();
	}
}
