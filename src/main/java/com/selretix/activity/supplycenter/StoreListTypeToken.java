/*
 * fastjson type reference that fixes StoreListResp as the generic target type for parsing.
 */
package com.selretix.activity.supplycenter;

import com.alibaba.fastjson.TypeReference;
import com.selretix.vo.response.StoreListResp;

class StoreListTypeToken extends TypeReference<StoreListResp> {
	StoreListTypeToken(Object owner) {
	}
}
