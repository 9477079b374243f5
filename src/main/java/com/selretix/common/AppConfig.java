package com.selretix.common;

/**
 * 新版本的屏幕尺寸与文件目录，由 ApplicationMain 启动时填写
 */
public class AppConfig {
	public static int screenWidth;
	public static int screenHeight;
	/** Same as screenWidth. */
	public static int width;
	/** Uploads and other temporary files. */
	public static String cacheDir;
	/** Downloaded pictures. */
	public static String imageCacheDir;
	/** Photos taken with the camera. */
	public static String photoDir;
	public static String PHOTO_DIR;
}
