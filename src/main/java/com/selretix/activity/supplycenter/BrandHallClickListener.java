/*
 * Validates the brand hall form held in BrandHallApplyActivity when its submit button is tapped,
 * builds a RegisterBrandhallReq from the fields and picture addresses, and sends it through
 * AddressApi.registerBrandhall with an ApplyCallback.
 */
package com.selretix.activity.supplycenter;

import android.content.Intent;
import android.view.View;

import com.selretix.R;
import com.selretix.net.AddressApi;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.request.RegisterBrandhallReq;

class BrandHallClickListener implements View.OnClickListener{
	private final BrandHallApplyActivity activity;
	
	BrandHallClickListener(BrandHallApplyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		
		Intent intent2 = new Intent(activity, ImageActivity.class);
		
		switch (view.getId()) {
		
		// 确认申请按钮
		case R.id.btn_submit:
			// Checks run in this order and stop at the first failure with a toast; only an exactly
			// empty string fails, so text made of spaces passes.
			if (activity.uploading) {
				ToastUtils.showToast("照片上传中,请稍等");
				return;
			}
			// 对品牌名进行判空
			if ("".equals(activity.brandNameInput.getText().toString())) {
				ToastUtils.showToast("品牌名不能为空");
				return;
			}
			// 对商家进行判空
			if ("".equals(activity.supplierNameInput.getText().toString())) {
				ToastUtils.showToast("企业名称不能为空");
				return;
			}
			// 对对接人姓名判断
			if ("".equals(activity.linkManInput.getText().toString())) {
				ToastUtils.showToast("对接人姓名不能为空");
				return;
			}
			// 对联系方式判断
			if ("".equals(activity.linkPhoneInput.getText().toString())) {
				ToastUtils.showToast("联系电话不能为空");
				return;
			}
			// 对企业地址判断
			if ("".equals(activity.addressInput.getText().toString())) {
				ToastUtils.showToast("企业地址不能为空");
				return;
			}
			// 营业执照
			if ("".equals(activity.licenseUrl)) {
				ToastUtils.showToast("请选择营业执照");
				return;
			}
			
			RegisterBrandhallReq apply = new RegisterBrandhallReq();
			// The stored "MERBERID" value must parse as a long; Long.valueOf throws
			// NumberFormatException for an empty or non-numeric value.
			apply.setMember_id(Long.valueOf(PrefsUtils.getString("MERBERID", "")));
			
			// 品牌名
			apply.setBrand_name(activity.brandNameInput.getText().toString());
			// 商家名称
			apply.setSupplier_name(activity.supplierNameInput.getText().toString());
			// 对接人姓名
			apply.setLink_man(activity.linkManInput.getText().toString());
			// 联系方式
			apply.setLink_pone(activity.linkPhoneInput.getText().toString());
			// 企业地址
			apply.setSupplier_address(activity.addressInput.getText().toString());
			// 营业执照
			apply.setFile1_rsurl(activity.licenseUrl);
			// Optional pictures are set only when not "", the default the activity keeps for empty
			// slots.
			if (!"".equals(activity.photoUrl2)) {
				apply.setFile2_rsurl(activity.photoUrl2);
			}
			if (!"".equals(activity.photoUrl3)) {
				apply.setFile3_rsurl(activity.photoUrl3);
			}
			if (!"".equals(activity.photoUrl4)) {
				apply.setFile4_rsurl(activity.photoUrl4);
			}
			if (!"".equals(activity.photoUrl5)) {
				apply.setFile5_rsurl(activity.photoUrl5);
			}
			if (!"".equals(activity.photoUrl6)) {
				apply.setFile6_rsurl(activity.photoUrl6);
			}

			// The passed brand's id wins over brandId; for example, with no brand and brandId 7
			// the request gets id 7, and with brandId 0 no id is set.
			if (activity.supplierBrand != null) {
				apply.setId(activity.supplierBrand.getId());
			}
			else if (activity.brandId > 0) {
				apply.setId(activity.brandId);
			}
			
			AddressApi.registerBrandhall(apply,
					activity, new ApplyCallback(activity));
			break;
			
		default:
			break;
		}
	}

}
