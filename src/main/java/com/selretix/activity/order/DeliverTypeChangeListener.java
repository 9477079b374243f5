/*
 * Switches the delivery form when a different radio button is chosen.
 */
package com.selretix.activity.order;

import android.view.View;
import android.widget.RadioGroup;

import com.selretix.R;

/**
 * 发货方式：1 物流发货（选物流公司、填单号），2 无需物流
 */
class DeliverTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
	final OrderDeliverTypeActivity activity;

	DeliverTypeChangeListener(OrderDeliverTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id, including -1 when the group is cleared, counts as type 2 (no
		// courier) and hides the company section.
		boolean express = checkedId == R.id.radio_deliver_express;
		activity.deliverType = express ? 1 : 2;
		activity.companyLayout.setVisibility(express ? View.VISIBLE : View.GONE);
		activity.tipView.setVisibility(express ? View.GONE : View.VISIBLE);
	}
}
