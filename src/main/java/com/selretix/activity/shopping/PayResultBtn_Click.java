/*
 * Handles the two buttons on PayResultActivity: detail opens OrderDetailsActivity with the
 * activity's order_id, home opens SellerMarketActivity, and either way the result screen then
 * finishes so that going back does not return to it.
 */
package com.selretix.activity.shopping;

import android.content.Intent;
import android.view.View;

import com.selretix.R;
import com.selretix.activity.order.OrderDetailsActivity;
import com.selretix.activity.supplycenter.SellerMarketActivity;

class PayResultBtn_Click implements View.OnClickListener {

	final PayResultActivity activity;

	PayResultBtn_Click(PayResultActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.payresult_detail:
			intent.setClass(activity.context, OrderDetailsActivity.class);
			intent.putExtra("order_id", activity.orderId);
			break;
		case R.id.payresult_home:
			intent.setClass(activity.context, SellerMarketActivity.class);
			break;
		}
		activity.startActivity(intent);
		activity.finish();
	}
}
