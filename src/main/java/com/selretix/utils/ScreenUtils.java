/*
 * Gives the screen width in pixels; banners use it as their height too, which makes them square.
 */
package com.selretix.utils;

import android.app.Activity;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

	public static int getScreenWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	/** 轮播图高度：与屏幕同宽的正方形 */
	public static int getBannerHeight(Activity activity) {
		return getScreenWidth(activity);
	}
}
