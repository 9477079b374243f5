/*
 * Parses a supplier info answer and, only when the seller form has no supplier yet, copies the
 * earlier seller record into it. Each of the four picture addresses is shown in its upload layout
 * and stored on the activity. Then the brand and brand-authorization radio choices are clicked to
 * match whether the third and fourth pictures exist.
 */
package com.selretix.activity.supplycenter;

import com.alibaba.fastjson.JSON;
import com.selretix.R;
import com.selretix.net.ApiCallback;
import com.selretix.vo.response.SupplierInfoResp;

/** Fills the seller form from an earlier application when the screen was opened without one. */
class SupplierInfoCallback2 extends ApiCallback {
	final SellerApplyActivity activity;

	SupplierInfoCallback2(SellerApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		SupplierInfoResp.SupplierSeller seller = JSON.parseObject(json, SupplierInfoResp.class).getSupplier();
		// An existing supplier on the form is kept, and a null seller leaves the form untouched.
		if (activity.supplier != null || seller == null) {
			return;
		}
		activity.supplier = seller;
		activity.file1Url = show(activity.idFrontLayout, seller.getFile1_rsurl());
		activity.file2Url = show(activity.idBackLayout, seller.getFile2_rsurl());
		activity.file3Url = show(activity.brandLayout, seller.getFile3_rsurl());
		activity.file4Url = show(activity.authLayout, seller.getFile4_rsurl());
		// Example: an empty file3 address gives isBrand false, so the brand no button is clicked
		// below.
		activity.isBrand = !"".equals(activity.file3Url);
		activity.isBrandAuth = !"".equals(activity.file4Url);
		// performClick runs the radio button's click handling as a tap would, so the choice is
		// applied as well as shown.
		activity.findViewById(activity.isBrand ? R.id.sellerapply_radiobutton_brand_yes : R.id.sellerapply_radiobutton_brand_no).performClick();
		activity.findViewById(activity.isBrandAuth ? R.id.sellerapply_radiobutton_brand_auth_yes : R.id.sellerapply_radiobutton_brand_auth_no).performClick();
	}

	private static String show(com.selretix.common.Upload_Layout layout, String url) {
		if (url == null || url.length() == 0) {
			return "";
		}
		layout.setUploadUrl_(url);
		layout.showImage(url);
		return url;
	}
}
