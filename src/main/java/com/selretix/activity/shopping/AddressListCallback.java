/*
 * Serves two screens: built with the order screen, it refills memberAddresses and calls
 * resetAddressInfo; built with the address list, it refills and redraws that list. A response
 * without addresses leaves either screen unchanged.
 */
package com.selretix.activity.shopping;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.MemberAddressResp;

/**
 * 收货地址列表：确认订单中选中默认地址，地址列表界面刷新
 */
class AddressListCallback extends ApiCallback {
	AffirmOrderActivity order;
	ShippingAddressActivity list;

	AddressListCallback(AffirmOrderActivity activity) {
		order = activity;
	}

	AddressListCallback(ShippingAddressActivity activity) {
		list = activity;
	}

	@Override
	public void onSuccess(String json) {
		MemberAddressResp resp = JsonUtils.parseObject(json, MemberAddressResp.class);
		if (resp == null || resp.getMember_addresses() == null) {
			return;
		}
		// Exactly one of the two fields is set, by whichever constructor was used.
		if (order != null) {
			order.memberAddresses.clear();
			order.memberAddresses.addAll(resp.getMember_addresses());
			order.resetAddressInfo();
		} else {
			list.addresses.clear();
			list.addresses.addAll(resp.getMember_addresses());
			list.adapter.notifyDataSetChanged();
		}
	}
}
