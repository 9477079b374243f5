package com.selretix.common.banner;

import android.content.Context;
import android.view.View;

/**
 * One page of a ConvenientBanner: makes its view once, then shows the data of a position.
 */
public interface BannerHolder {
    View createView(Context context);

    void bindData(int position, Object data);
}
