/*
 * Lazily creates one shared BitmapUtils on the first call, and on every call reapplies the default
 * loading and failure images and RGB_565 decoding before returning it.
 */
package com.selretix.xutils;

import android.content.Context;
import android.graphics.Bitmap;

import com.lidroid.xutils.BitmapUtils;
import com.selretix.R;

public class BitmapHelp {

    private static BitmapUtils bitmapUtils;

    private BitmapHelp() {}

    public static BitmapUtils getBitmapUtils(Context appContext) {
        if (bitmapUtils == null) {
            // Only the context from the first call is kept; contexts passed in later are ignored.
            bitmapUtils = new BitmapUtils(appContext);
        }
        bitmapUtils.configDefaultLoadingImage(R.drawable.default_img);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_img);
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        return bitmapUtils;
    }

}
