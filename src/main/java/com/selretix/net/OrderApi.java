/*
 * Order requests: getOrderList passes its arguments unchanged to ApiClient.getOrderList.
 */
package com.selretix.net;

import android.content.Context;

/**
 * 订单接口
 */
public class OrderApi {

	public static void getOrderList(Context context, Object orderListReq, ApiCallback callback) {
		ApiClient.getOrderList(context, orderListReq, callback);
	}
}
