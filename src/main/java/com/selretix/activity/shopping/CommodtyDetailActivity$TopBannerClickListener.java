/*
 * Opens PictureActivity when a banner page is tapped. It passes the tapped position and the
 * activity's bound product in a Bundle.
 */
package com.selretix.activity.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selretix.common.banner.NetworkImageHolderView;

/**
 * 轮播banner的点击事件
 */
class CommodtyDetailActivity$TopBannerClickListener implements NetworkImageHolderView.BannerClickListner {

	final CommodtyDetailActivity activity;

    CommodtyDetailActivity$TopBannerClickListener(CommodtyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int position, Object object) {
	 Intent intent  = new Intent(activity, PictureActivity.class);
	 Bundle b=new Bundle();
	 b.putInt("position", position);
	 // product is null between resetViews and the next bind, in which case null is put into the
	 // Bundle.
	 b.putSerializable("resp", activity.product);
	 intent.putExtras(b);
	 activity.startActivity(intent);
    }
}
