/*
 * Type reference that carries CouponListResp, so fastjson can rebuild a cached coupon page.
 */
package com.selretix.activity.coupons;

import com.alibaba.fastjson.TypeReference;
import com.selretix.vo.response.CouponListResp;

/**
 * 缓存优惠券页的类型
 */
class CouponTypeToken extends TypeReference<CouponListResp> {

	CouponTypeToken(GrabCouponsActivity activity) {
	}
}
