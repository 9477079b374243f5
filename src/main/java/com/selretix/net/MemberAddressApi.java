package com.selretix.net;

import android.content.Context;

/**
 * The member's shipping addresses, as AddressApi.getAddressList.
 */
public class MemberAddressApi {

	public static void requestAddressList(Context context, ApiCallback callback) {
		AddressApi.getAddressList(context, callback);
	}
}
