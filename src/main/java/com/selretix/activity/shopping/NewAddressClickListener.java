/*
 * Routes taps on the address form: the area text opens SelectAddressActivity for a result, and any
 * other view given this listener, here only the save button, submits the form.
 */
package com.selretix.activity.shopping;

import android.content.Intent;
import android.view.View;

import com.selretix.Constants_Selretix;
import com.selretix.R;

class NewAddressClickListener implements View.OnClickListener {
	
	private final NewAddressActivity activity;
	
	NewAddressClickListener(NewAddressActivity activity)  {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.new_address_areacode_text :
			intent.setClass(this.activity, SelectAddressActivity.class);
            intent.putExtra("BundleActivityCategory", Constants_Selretix.AddressCategory.ADD4);
            intent.putExtra("is_newAddress", true);
            // Request code 0; NewAddressActivity.onActivityResult reads the address and ccode
            // extras without checking the request code.
            this.activity.startActivityForResult(intent, 0);
            break;
		default:
			NewAddressActivity.submitAddress(this.activity);
			break;
		}
	};

}
