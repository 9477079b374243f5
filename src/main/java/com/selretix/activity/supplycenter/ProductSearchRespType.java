/*
 * Fastjson type token used to parse replies into ProductSearchResp; the constructor ignores its
 * owner.
 */
package com.selretix.activity.supplycenter;

import com.alibaba.fastjson.TypeReference;
import com.selretix.vo.response.ProductSearchResp;

class ProductSearchRespType extends TypeReference<ProductSearchResp> {
	ProductSearchRespType(Object owner) {
	}
}
