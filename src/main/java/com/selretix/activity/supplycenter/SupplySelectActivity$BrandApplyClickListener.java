/*
 * Handles the brand button on the supply choice screen: it opens the brand application unless the
 * status query is still running or the applied flag is false.
 */
package com.selretix.activity.supplycenter;

import android.content.Intent;
import android.view.View;

import com.selretix.utils.ToastUtils;

class SupplySelectActivity$BrandApplyClickListener implements View.OnClickListener {
	
	final SupplySelectActivity activity;
	
	SupplySelectActivity$BrandApplyClickListener(SupplySelectActivity supplyselectactivity) {
		this.activity = supplyselectactivity;
	}

	public void onClick(View view) {
		// SupplierCallBack sets queryFinished in onFinish and sets applied from the reply's
		// is_success, so both flags depend on that query.
		if(!activity.queryFinished){
			ToastUtils.show("\u4EB2\uFF0C\u6B63\u5728\u67E5\u8BE2\u4E2D\uFF0C\u8BF7\u8010\u5FC3\u7B49\u5F85");
		} else if(!activity.applied){
			ToastUtils.show("\u60A8\u5DF2\u63D0\u4EA4\u8FC7\u7533\u8BF7\uFF0C\u4E0D\u53EF\u91CD\u590D\u63D0\u4EA4");
		} else{
			Intent localintent = new Intent(activity,
					BrandHallApplyActivity.class);
			// Each extra is added only when supplierInfo and that record exist, so with no record
			// the screen opens without extras; the id sent here is the supplier's.
			if ((activity.supplierInfo != null) && (activity.supplierInfo.getSupplier_brand() != null))
				localintent.putExtra("supplierBrand",
						activity.supplierInfo.getSupplier_brand());
			if ((activity.supplierInfo != null) && (activity.supplierInfo.getSupplier() != null))
				localintent.putExtra("id",
						activity.supplierInfo.getSupplier().getId());
			// Started for result with request code 100, the same code the seller button uses.
			activity.startActivityForResult(localintent, 100);
		}
	}
}
