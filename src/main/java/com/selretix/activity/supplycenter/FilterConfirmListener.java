/*
 * Follows the same popup contract as FilterCallback, but on SellerMarketFilterResultActivity. A
 * search replaces searchParam and reloads the products without appending. A region tap stores the
 * region view and opens SelectAddressActivity under request code 12213.
 */
package com.selretix.activity.supplycenter;

import android.content.Intent;
import android.widget.TextView;

import com.selretix.Constants_Selretix;
import com.selretix.activity.shopping.SelectAddressActivity;
import com.selretix.vo.request.ProductSearchReq;

/** The filter popup on the result screen: search again with the new filter, or pick a region. */
class FilterConfirmListener implements com.selretix.popup.FilterCallback {
	final SellerMarketFilterResultActivity activity;

	FilterConfirmListener(SellerMarketFilterResultActivity$ViewOnClickListener listener) {
		this.activity = listener.activity;
	}

	@Override
	public void onSearch(ProductSearchReq request) {
		// searchParam is updated first, so later pull refreshes reuse the new filter.
		activity.searchParam = request;
		activity.loadProducts(request, false);
	}

	@Override
	public void onRegionClick(TextView regionView) {
		activity.setRegionView(regionView);
		Intent intent = new Intent(activity, SelectAddressActivity.class);
		intent.putExtra("BundleActivityCategory", Constants_Selretix.AddressCategory.SELECT2);
		activity.startActivityForResult(intent, 12213);
	}
}
