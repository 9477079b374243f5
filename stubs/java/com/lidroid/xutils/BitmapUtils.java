// Stand-in for the xUtils 2 library (com.lidroid.xutils); loading is done by Universal Image Loader.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class BitmapUtils {
    private final Context context;
    private int loadingImage;
    private int loadFailedImage;
    private Drawable loadingDrawable;
    private Drawable loadFailedDrawable;
    private Bitmap.Config bitmapConfig;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this.context));
        }
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        loadingImage = resId;
        loadingDrawable = null;
        return this;
    }

    public BitmapUtils configDefaultLoadingImage(Bitmap bitmap) {
        loadingImage = 0;
        loadingDrawable = new BitmapDrawable(context.getResources(), bitmap);
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
        loadFailedDrawable = null;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(Bitmap bitmap) {
        loadFailedImage = 0;
        loadFailedDrawable = new BitmapDrawable(context.getResources(), bitmap);
        return this;
    }

    public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
        bitmapConfig = config;
        return this;
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, null, null);
    }

    public <T extends View> void display(T container, String uri, BitmapDisplayConfig config) {
        display(container, uri, config, null);
    }

    public <T extends View> void display(T container, String uri, BitmapLoadCallBack<T> callBack) {
        display(container, uri, null, callBack);
    }

    /** A config's drawables and bitmap config take the place of the defaults. */
    private <T extends View> void display(T container, String uri, BitmapDisplayConfig config, BitmapLoadCallBack<T> callBack) {
        Drawable loading = config != null && config.getLoadingDrawable() != null ? config.getLoadingDrawable() : loadingDrawable;
        Drawable failed = config != null && config.getLoadFailedDrawable() != null ? config.getLoadFailedDrawable() : loadFailedDrawable;
        Bitmap.Config bc = config != null && config.getBitmapConfig() != null ? config.getBitmapConfig() : bitmapConfig;
        DisplayImageOptions.Builder b = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(loading != null ? 0 : loadingImage).showImageOnLoading(loading)
                .showImageOnFail(failed != null ? 0 : loadFailedImage).showImageOnFail(failed)
                .showImageForEmptyUri(failed != null ? 0 : loadFailedImage).showImageForEmptyUri(failed);
        if (bc != null) b.bitmapConfig(bc);
        // Both display calls below cast the container to ImageView, so any other view fails here.
        // xUtils instead sets the image as the background of a view that is not an ImageView.
        if (callBack == null) {
            ImageLoader.getInstance().displayImage(uri, (ImageView) container, b.build());
            return;
        }
        b.displayer((bitmap, imageAware, from) -> callBack.onLoadCompleted(container, uri, bitmap, config,
                from == LoadedFrom.MEMORY_CACHE ? BitmapLoadFrom.MEMORY_CACHE
                        : from == LoadedFrom.DISC_CACHE ? BitmapLoadFrom.DISK_CACHE : BitmapLoadFrom.URI));
        DisplayImageOptions options = b.build();
        ImageLoader.getInstance().displayImage(uri, (ImageView) container, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String u, View view, FailReason reason) {
                callBack.onLoadFailed(container, uri, options.getImageOnFail(context.getResources()));
            }

            @Override
            public void onLoadingComplete(String u, View view, Bitmap bitmap) {
                if (bitmap == null) callBack.onLoadFailed(container, uri, options.getImageForEmptyUri(context.getResources()));
            }
        });
    }
}
