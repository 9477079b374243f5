/*
 * Routes every click on the brand hall application form by view id. A pick area stores its slot
 * number (1 to 6) in pickTarget and opens the photo popup at the bottom of the form. A preview
 * opens ImageActivity with that slot's URL. A delete icon hides the slot's preview and icon,
 * empties its URL, and re-attaches this listener to the slot's pick area. The submit button calls
 * submitApply. Ids not listed do nothing.
 */
package com.selretix.activity.supplycenter;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.selretix.R;

//设置点击事件
class BrandHallApply$ViewOnClickListener implements View.OnClickListener {
	final BrandHallApply activity;

	BrandHallApply$ViewOnClickListener(BrandHallApply activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//imageClickListener的回调方法，点击submitButton的回调方法
		Intent  intent = new Intent(activity, ImageActivity.class);
		switch(v.getId()){
		case R.id.rl_brand_file1:
			// pickTarget must be set before the popup opens, because onActivityResult later
			// uploads the picked image into the slot it names.
			activity.pickTarget = 1;
			activity.photoPopup.showAtLocation(activity.findViewById(R.id.ll_supply_brand_insert_main),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.rl_brand_file2:
			activity.pickTarget = 2;
			activity.photoPopup.showAtLocation(activity.findViewById(R.id.ll_supply_brand_insert_main),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.rl_brand_file3:
			activity.pickTarget = 3;
			activity.photoPopup.showAtLocation(activity.findViewById(R.id.ll_supply_brand_insert_main),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.rl_brand_file4:
			activity.pickTarget = 4;
			activity.photoPopup.showAtLocation(activity.findViewById(R.id.ll_supply_brand_insert_main),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.rl_brand_file5:
			activity.pickTarget = 5;
			activity.photoPopup.showAtLocation(activity.findViewById(R.id.ll_supply_brand_insert_main),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.rl_brand_file6:
			activity.pickTarget = 6;
			activity.photoPopup.showAtLocation(activity.findViewById(R.id.ll_supply_brand_insert_main),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.iv_brand_file1:
			// The slot's current URL is passed under the "url" extra.
			intent.putExtra("url", activity.fileUrl1);
			activity.startActivity(intent);
			break;
		case R.id.iv_brand_file2:
			intent.putExtra("url", activity.fileUrl2);
			activity.startActivity(intent);
			break;
		case R.id.iv_brand_file3:
			intent.putExtra("url", activity.fileUrl3);
			activity.startActivity(intent);
			break;
		case R.id.iv_brand_file4:
			intent.putExtra("url", activity.fileUrl4);
			activity.startActivity(intent);
			break;
		case R.id.iv_brand_file5:
			intent.putExtra("url", activity.fileUrl5);
			activity.startActivity(intent);
			break;
		case R.id.iv_brand_file6:
			intent.putExtra("url", activity.fileUrl6);
			activity.startActivity(intent);
			break;
		case R.id.iv_brand_file1_delete:
			// Deleting returns the slot to its empty state. The empty fileUrl1 makes submitApply
			// ask for this image again. Re-attaching the listener makes the pick area respond to
			// taps again, since onCreate removes that listener from slots it prefills.
			activity.previewImage1.setVisibility(View.GONE);
			activity.deleteButton1.setVisibility(View.GONE);
			activity.fileUrl1 = "";
			activity.pickLayout1.setOnClickListener(activity.imageClickListener);
			break;
		case R.id.iv_brand_file2_delete:
			activity.previewImage2.setVisibility(View.GONE);
			activity.deleteButton2.setVisibility(View.GONE);
			activity.fileUrl2 = "";
			activity.pickLayout2.setOnClickListener(activity.imageClickListener);
			break;
		case R.id.iv_brand_file3_delete:
			activity.previewImage3.setVisibility(View.GONE);
			activity.deleteButton3.setVisibility(View.GONE);
			activity.fileUrl3 = "";
			activity.pickLayout3.setOnClickListener(activity.imageClickListener);
			break;
		case R.id.iv_brand_file4_delete:
			activity.previewImage4.setVisibility(View.GONE);
			activity.deleteButton4.setVisibility(View.GONE);
			activity.fileUrl4 = "";
			activity.pickLayout4.setOnClickListener(activity.imageClickListener);
			break;
		case R.id.iv_brand_file5_delete:
			activity.previewImage5.setVisibility(View.GONE);
			activity.deleteButton5.setVisibility(View.GONE);
			activity.fileUrl5 = "";
			activity.pickLayout5.setOnClickListener(activity.imageClickListener);
			break;
		case R.id.iv_brand_file6_delete:
			activity.previewImage6.setVisibility(View.GONE);
			activity.deleteButton6.setVisibility(View.GONE);
			activity.fileUrl6 = "";
			activity.pickLayout6.setOnClickListener(activity.imageClickListener);
			break;
		case R.id.bt_brand_apply_submit:
			//提交按钮事件
			activity.submitApply();
			break;
		}
	}
}
