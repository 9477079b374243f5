/*
 * Fastjson type token for AdvertResp; the constructor ignores its owner.
 */
package com.selretix.activity.supplycenter;

import com.alibaba.fastjson.TypeReference;
import com.selretix.vo.response.AdvertResp;

class AdvertRespType extends TypeReference<AdvertResp> {
	AdvertRespType(Object owner) {
	}
}
