// Stand-in for ShareSDK's ShareSDK.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	/**
	 * Empty here, while ShareSDK's initSDK sets the SDK up with the app key.
	 */
	public static void initSDK(Context context, String appKey, boolean enableStatistics) {
	}

	public static Platform getPlatform(Context context, String name) {
		return new Platform(name);
	}
}
