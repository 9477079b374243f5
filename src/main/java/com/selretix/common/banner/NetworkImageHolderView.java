/*
 * Wraps a single banner slide as an ImageView that loads a URL string through the shared image
 * loader. createView builds the view and, on its first call, picks the loader and placeholder
 * options; bindData then loads the image and attaches the click callback. enableAltPlaceholder
 * only takes effect if called before the first createView, because the options are built just
 * once.
 */
package com.selretix.common.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.utils.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class NetworkImageHolderView implements BannerHolder {
    private ImageView imageView;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    NetworkImageHolderView.BannerClickListner clickListener;
    private boolean useAltPlaceholder = false;

    public interface BannerClickListner {
        void onClick(View view, int position, Object data);
    }

    public NetworkImageHolderView(BannerClickListner clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The options are built once per holder, so later changes to useAltPlaceholder don't alter
        // them.
        if (imageLoader == null) {
            imageLoader = ConfigManager.imageLoader;

            int phId;
            if (useAltPlaceholder)
                phId = R.drawable.ph_booth_small;
            else
                phId = R.drawable.loading_transparent;
            displayOptions = ToastUtils.createDisplayOptions(phId);
        }

        return imageView;
    }

    @Override
    public void bindData(final int position, Object date) {
        final String imageUrl = (String) date;
        imageLoader.displayImage(imageUrl, imageView, displayOptions);

        if (clickListener != null) {
            // Each bind replaces the previous listener, so the callback reports this call's
            // position and URL.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(v, position, imageUrl);
                }
            });
        }

    }

    public void enableAltPlaceholder() {
        useAltPlaceholder = true;
    }

}
