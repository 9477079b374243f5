/*
 * Fastjson type token for AdvertResp; the constructor ignores its owner.
 */
package com.selretix.activity.supplycenter;

import com.alibaba.fastjson.TypeReference;
import com.selretix.vo.response.AdvertResp;

class AdvertTypeToken2 extends TypeReference<AdvertResp> {
	AdvertTypeToken2(Object owner) {
	}
}
