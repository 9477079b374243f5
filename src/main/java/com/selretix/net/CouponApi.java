/*
 * Forwards the coupon receive call unchanged to CouponNetwork, which builds the parameters and
 * sends the request.
 */
package com.selretix.net;

import android.content.Context;

/**
 * Coupons, as CouponNetwork.receiveCoupon.
 */
public class CouponApi {

	public static void receiveCoupon(long couponTypeId, String couponNo, long storeId, long memberId, Context context,
			ApiCallback callback) {
		CouponNetwork.receiveCoupon(couponTypeId, couponNo, storeId, memberId, context, callback);
	}
}
