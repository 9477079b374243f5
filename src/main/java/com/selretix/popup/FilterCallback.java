package com.selretix.popup;

import android.widget.TextView;

import com.selretix.vo.request.ProductSearchReq;

/** What GoodsFilterPW reports: the confirmed search, or a tap on the region label. */
public interface FilterCallback {

	void onSearch(ProductSearchReq request);

	void onRegionClick(TextView regionView);
}
