package com.selretix.utils;

import java.util.Locale;

/**
 * 显示格式
 */
public class DisplayUtil {

	/** 金额保留两位小数 */
	public static String formatPrice(float price) {
		return String.format(Locale.US, "%.2f", price);
	}
}
