/*
 * Wraps a single receive_coupon entry for the list in ShopCouponResp and keeps the ShopCouponResp
 * passed to the constructor in a final field; the coupon reads as null until set.
 */
package com.selretix.vo.response;

import java.io.Serializable;

public class ShopCouponResp$MyCoupon implements Serializable {
	private static final long serialVersionUID = 8881453350509685397L;

	private ShopCouponResp$MyCoupon$Coupon receive_coupon;

	final ShopCouponResp resp;

	public ShopCouponResp$MyCoupon(ShopCouponResp resp) {
		this.resp = resp;
	}

	public ShopCouponResp$MyCoupon$Coupon getReceive_coupon() {
		return receive_coupon;
	}

	public void setReceive_coupon(ShopCouponResp$MyCoupon$Coupon receive_coupon) {
		this.receive_coupon = receive_coupon;
	}
}
