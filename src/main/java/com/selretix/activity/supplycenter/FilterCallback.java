/*
 * Connects the filter popup on SellerMarketActivity to other screens. A search opens
 * SellerMarketFilterResultActivity with the request and the activity's selected region. A region
 * tap starts SelectAddressActivity for a result under request code 12213.
 */
package com.selretix.activity.supplycenter;

import android.content.Intent;
import android.widget.TextView;

import com.selretix.Constants_Selretix;
import com.selretix.activity.shopping.SelectAddressActivity;
import com.selretix.vo.request.ProductSearchReq;

/** The filter popup's answers: show the filtered products, or pick a region for it. */
class FilterCallback implements com.selretix.popup.FilterCallback {
	final SellerMarketActivity activity;

	FilterCallback(SellerMarketActivity$ViewOnClickListener listener) {
		this.activity = listener.activity;
	}

	@Override
	public void onSearch(ProductSearchReq request) {
		Intent intent = new Intent(activity, SellerMarketFilterResultActivity.class);
		intent.putExtra("psParam", request);
		intent.putExtra("region", activity.selectedRegion);
		activity.startActivity(intent);
	}

	@Override
	public void onRegionClick(TextView regionView) {
		// Stores the popup's region view on the activity before the address screen opens.
		activity.setRegionView(regionView);
		Intent intent = new Intent(activity, SelectAddressActivity.class);
		intent.putExtra("BundleActivityCategory", Constants_Selretix.AddressCategory.SELECT2);
		activity.startActivityForResult(intent, 12213);
	}
}
