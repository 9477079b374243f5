package com.selretix.activity.supplycenter;

import android.widget.RadioGroup;

import com.selretix.R;

/** Whether the seller has a brand, and a brand authorisation (their pictures are then required). */
class SellerRadioListener implements RadioGroup.OnCheckedChangeListener {
	final SellerApplyActivity activity;

	SellerRadioListener(SellerApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group.getId() == R.id.sellerapply_radiogroup_brand) {
			activity.isBrand = checkedId == R.id.sellerapply_radiobutton_brand_yes;
		} else {
			activity.isBrandAuth = checkedId == R.id.sellerapply_radiobutton_brand_auth_yes;
		}
	}
}
