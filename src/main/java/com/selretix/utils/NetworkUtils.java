/*
 * Reports whether an active network is connected, by delegating to PhoneUtils.
 */
package com.selretix.utils;

import android.content.Context;

/**
 * 网络状态
 */
public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		return PhoneUtils.isNetworkAvailable(context);
	}
}
