/*
 * Base activity that gives its subclasses the shared image loader and one set of display options.
 */
package com.selretix.base;

import android.app.Activity;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.selretix.R;

/**
 * 旧版界面基类：各界面自带标题栏，只提供图片加载
 */
public class BaseActivity extends Activity {

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Caches in memory and on disk, decodes as RGB_565 (two bytes per pixel, no alpha), shows
     * default_img1 while loading or for an empty URI, and scales to the exact target size.
     */
    protected DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.default_img1)
            .showImageForEmptyUri(R.drawable.default_img1).imageScaleType(ImageScaleType.EXACTLY).build();
}
