/*
 * After the server sets a default address, this reloads ShippingAddressActivity's list so it shows
 * the new default.
 */
package com.selretix.activity.shopping;

import com.selretix.net.ApiCallback;

/**
 * 设为默认后刷新列表
 */
class SetDefaultAddressCallback extends ApiCallback {
	final ShippingAddressActivity activity;

	SetDefaultAddressCallback(ShippingAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		activity.loadAddressList();
	}
}
