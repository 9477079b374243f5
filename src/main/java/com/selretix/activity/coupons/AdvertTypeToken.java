/*
 * Type reference that carries AdvertResp, so fastjson can rebuild a cached advert answer.
 */
package com.selretix.activity.coupons;

import com.alibaba.fastjson.TypeReference;
import com.selretix.vo.response.AdvertResp;

/**
 * 缓存广告的类型
 */
class AdvertTypeToken extends TypeReference<AdvertResp> {

	AdvertTypeToken(GrabCouponsActivity activity) {
	}
}
