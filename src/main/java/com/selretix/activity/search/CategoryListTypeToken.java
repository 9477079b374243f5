package com.selretix.activity.search;

import com.alibaba.fastjson.TypeReference;
import com.selretix.vo.response.CategoryResp;

/**
 * 缓存分类的类型
 */
class CategoryListTypeToken extends TypeReference<CategoryResp> {
}
