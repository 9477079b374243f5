/*
 * Switches the order between delivery and self pickup. Any checked id other than the home-delivery
 * button counts as pickup, which loads the store's warehouses and coupon list; delivery reloads
 * the address list.
 */
package com.selretix.activity.shopping;

import android.widget.RadioGroup;

import com.selretix.R;

/**
 * 送货上门或到店自提：重置地址后加载收货地址或店铺的自提仓库
 */
class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final AffirmOrderActivity activity;

	CheckedChangeListener(AffirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.isSelfPickup = checkedId != R.id.sodeliver_home;
		activity.resetAddressInfo();
		if (activity.isSelfPickup) {
			activity.loadWarehouses(activity.orderProduct.getStoreID());
			activity.loadCouponList(0, 0, activity.orderProduct.getPurchases());
		} else {
			activity.requestAddressList();
		}
	}
}
