/*
 * Outer response holding the receive_coupons list of ShopCouponResp$MyCoupon wrappers; the list is
 * stored and returned as given and is null until set.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

public class ShopCouponResp implements Serializable {
	private static final long serialVersionUID = 4003667384828778607L;
	private List<ShopCouponResp$MyCoupon> receive_coupons;

	public List<ShopCouponResp$MyCoupon> getReceive_coupons() {
		return receive_coupons;
	}

	public void setReceive_coupons(List<ShopCouponResp$MyCoupon> receive_coupons) {
		this.receive_coupons = receive_coupons;
	}
}
