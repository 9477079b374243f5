package com.selretix.utils;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

/**
 * JSON 文本转对象（字段名与接口返回的键相同）
 */
public class JsonUtils {

	/** null when the text is empty or not valid JSON. */
	@SuppressWarnings("unchecked")
	public static <T> T fromJson(String json, Type type) {
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			return (T) JSON.parseObject(json, type);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static <T> T parseObject(String json, Class<T> cls) {
		return fromJson(json, cls);
	}
}
