/*
 * Fastjson type token for CouponListResp; the constructor ignores its owner argument.
 */
package com.selretix.activity.supplycenter;

import com.alibaba.fastjson.TypeReference;
import com.selretix.vo.response.CouponListResp;

class CouponListTypeToken extends TypeReference<CouponListResp> {
	CouponListTypeToken(Object owner) {
	}
}
