package com.selretix.activity.search;

import com.alibaba.fastjson.TypeReference;
import com.selretix.vo.response.ProductSearchResp;

/**
 * 缓存商品页的类型
 */
class ProductSearchTypeToken extends TypeReference<ProductSearchResp> {
}
