package com.selretix.activity.search;

import com.alibaba.fastjson.TypeReference;
import com.selretix.vo.response.AdvertResp;

/**
 * 缓存广告的类型
 */
class AdvertTypeToken extends TypeReference<AdvertResp> {
}
