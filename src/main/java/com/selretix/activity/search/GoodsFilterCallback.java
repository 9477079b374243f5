/*
 * Routes filter popup events to the goods result activity: a confirmed request reloads from page
 * one and replaces the list, and a region tap opens the address picker.
 */
package com.selretix.activity.search;

import android.content.Intent;
import android.widget.TextView;

import com.selretix.Constants_Selretix;
import com.selretix.activity.shopping.SelectAddressActivity;
import com.selretix.vo.request.ProductSearchReq;

/**
 * 筛选框：确认后按新条件搜索；点地区时选择城市
 */
class GoodsFilterCallback implements com.selretix.popup.FilterCallback {
	final GoodsSearchResultActivity activity;

	GoodsFilterCallback(GoodsSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSearch(ProductSearchReq request) {
		// A new filter must not resume at the page the previous query had reached.
		request.setPage_no(1);
		activity.loadProducts(request, true);
	}

	@Override
	public void onRegionClick(TextView regionView) {
		activity.setRegionView(regionView);
		Intent intent = new Intent(activity, SelectAddressActivity.class);
		intent.putExtra("BundleActivityCategory", Constants_Selretix.AddressCategory.SELECT2);
		activity.startActivityForResult(intent, 12213);
	}
}
