/*
 * Reads a saved string with a default value, through PrefsUtils and SharedUtils.
 */
package com.selretix.utils;

/**
 * 偏好读取，同 PrefsUtils
 */
public class PreferenceUtils {

	public static String getString(String key, String defValue) {
		return PrefsUtils.getString(key, defValue);
	}
}
