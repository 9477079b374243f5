/*
 * Handles the submit button on the seller application screen. It checks the form state held in the
 * enclosing SellerApplyActivity, builds a RegisterSellerReq from it and sends the request through
 * AddressApi.registerSeller, with the result going to RegisterCallback.
 */
package com.selretix.activity.supplycenter;

import android.content.Intent;
import android.view.View;

import com.selretix.R;
import com.selretix.net.AddressApi;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.request.RegisterSellerReq;

class SellerApplyActivity$ViewOnClickListener implements View.OnClickListener {
	final SellerApplyActivity activity;

	SellerApplyActivity$ViewOnClickListener(SellerApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ImageActivity.class);
		switch (v.getId()) {
		case R.id.sellerapply_submit://提交审核请求
			// The checks run in a fixed order and stop at the first failure. A pending upload
			// blocks everything, then the two ID photos are required, and the brand and
			// authorisation pictures are required only when their radio answer is yes.
			if(activity.uploading){
				ToastUtils.showToast("照片上传中,请稍等");
			}else if("".equals(activity.file1Url)){
				ToastUtils.showToast("请选择身份证正面");
			}else if("".equals(activity.file2Url)){
				ToastUtils.showToast("请选择身份证背面");
			}else if(activity.isBrand&&(activity.file3Url==null||"".equals(activity.file3Url))){
				ToastUtils.showToast("请选择品牌");
			}else if(activity.isBrandAuth&&(activity.file4Url==null||"".equals(activity.file4Url))){
				ToastUtils.showToast("请选择品牌授权");
			}else{
				RegisterSellerReq req = new RegisterSellerReq();
				// The member id is stored as a string. An empty or non-numeric stored value makes
				// Long.valueOf throw NumberFormatException before any request is sent.
				req.setMember_id(Long.valueOf(PrefsUtils.getString("MERBERID", "")));
				req.setFile1_rsurl(activity.file1Url);
				req.setFile2_rsurl(activity.file2Url);
				req.setIs_brand(activity.isBrand);
				if(activity.isBrand){
					req.setFile3_rsurl(activity.file3Url);
				}
				req.setIs_brand_auth(activity.isBrandAuth);
				if(activity.isBrandAuth){
					req.setFile4_rsurl(activity.file4Url);
				}
				// A supplier passed in the intent takes precedence over a bare id extra. When
				// neither is present, or supplierId is 0 or less, no id is set on the request.
				if(activity.supplier!=null){
					req.setId(activity.supplier.getId());
				}else if(activity.supplierId>0){
					req.setId(activity.supplierId);
				}
				AddressApi.registerSeller(req, activity, new RegisterCallback(activity));
			}
			break;
		default:
			break;
		}
	}
}
