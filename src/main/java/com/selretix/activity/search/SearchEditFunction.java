/*
 * Launches a result screen for the keyword typed on the common search screen. A product request is
 * tried first and picks the global or the seller-market result activity by searchCategory; when it
 * is null a store request is built instead, and when that is also null nothing opens.
 */
package com.selretix.activity.search;

import android.content.Intent;

import com.selretix.activity.supplycenter.GlobalFilterResultActivity;
import com.selretix.activity.supplycenter.SellerMarketFilterResultActivity;
import com.selretix.common.FunctionEditText;
import com.selretix.vo.request.ProductSearchReq;
import com.selretix.vo.request.StoreListReq;

/**
 * 关键字搜索：万国馆与卖场打开商品结果，品牌馆打开店铺结果
 */
class SearchEditFunction implements FunctionEditText.Function {
	final CommonSearchActivity activity;

	SearchEditFunction(CommonSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFunction(String text) {
		// The text argument is not read here; both requests are built from the activity.
		ProductSearchReq productReq = CommonSearchActivity.buildProductSearchReq(activity);
		Intent intent = new Intent();
		if (productReq != null) {
			intent.setClass(activity, CommonSearchActivity$SEARCHCATEGORY.GLOBAL.equals(activity.searchCategory)
					? GlobalFilterResultActivity.class : SellerMarketFilterResultActivity.class);
			intent.putExtra("psParam", productReq);
		} else {
			StoreListReq storeReq = CommonSearchActivity.buildStoreListReq(activity);
			if (storeReq == null) {
				return;
			}
			intent.setClass(activity, StoreSearchResultActivity.class);
			intent.putExtra("BundleStoreSearchParam", storeReq);
		}
		activity.startActivity(intent);
	}
}
