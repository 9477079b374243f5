/*
 * Gets, puts and removes string preferences by delegating each call to SharedUtils, so both
 * classes see the same values.
 */
package com.selretix.utils;

/**
 * 新版本的偏好读写，与 SharedUtils 同一文件、同样的键
 */
public class PrefsUtils {

	public static String getString(String key, String defValue) {
		return SharedUtils.getSharedParams(key, defValue);
	}

	public static void putString(String key, String value) {
		SharedUtils.setSharedParams(key, value);
	}

	public static void remove(String key) {
		SharedUtils.removeSharedParam(key);
	}
}
