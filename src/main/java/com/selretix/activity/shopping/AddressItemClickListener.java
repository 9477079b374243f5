/*
 * Returns the tapped shipping address to the calling screen and closes the list. The position is
 * also stored in a static field, and the result carries the chosen address plus a copy of the
 * whole list.
 */
package com.selretix.activity.shopping;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selretix.Constants_Selretix;

import java.util.ArrayList;

/**
 * 选中收货地址：带回地址与当前列表
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final ShippingAddressActivity activity;

	AddressItemClickListener(ShippingAddressActivity activity, byte marker) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Constants_Selretix.selectedAddressPosition = position;
		Intent data = new Intent();
		data.putExtra("addressInfo", activity.addresses.get(position).getMember_address());
		data.putExtra("addressList", new ArrayList<Object>(activity.addresses));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
