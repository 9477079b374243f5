/*
 * Price formatting to two decimals and dip-to-pixel conversion from the display density.
 */
package com.selretix.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Locale;

/**
 * 显示格式
 */
public class DisplayUtil {

	/** 金额保留两位小数 */
	public static String formatPrice(float price) {
		// Locale.US keeps '.' as the decimal separator whatever the device locale.
		return String.format(Locale.US, "%.2f", price);
	}

	public static int dipTopx(float dip, Context context) {
		// Adding 0.5 rounds to nearest: 3 dip at density 1.5 gives 4.5 + 0.5, so 5 px.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Screen density (1.0 = 160 dpi). */
	public static double getScale(Activity activity) {
		return activity.getResources().getDisplayMetrics().density;
	}
}
