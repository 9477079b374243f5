/*
 * Builds image-loader display options for a placeholder drawable by delegating to ToastUtils.
 */
package com.selretix.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片显示选项
 */
public class ImageOptionsUtils {

	/** 加载中、失败和空地址时显示给定图片 */
	public static DisplayImageOptions getOptions(int drawableId) {
		// The built options also cache loaded images in memory and on disk.
		return ToastUtils.getDisplayOptions(drawableId);
	}
}
