/*
 * Fastjson type token for ShopVO; the constructor ignores its owner.
 */
package com.selretix.activity.supplycenter;

import com.alibaba.fastjson.TypeReference;
import com.selretix.vo.ShopVO;

class ShopInfoTypeToken extends TypeReference<ShopVO> {
	ShopInfoTypeToken(Object owner) {
	}
}
