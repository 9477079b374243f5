/*
 * After the server accepts one price for all SKUs, copies the trimmed main price field into every
 * SKU price field and flags the distribution list for reload.
 */
package com.selretix.activity.storyservice;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** One store price was set on every SKU: the fields show it. */
class EditDialogCallback extends ApiCallback {
	final DistributionClickListener listener;

	EditDialogCallback(DistributionClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String json) {
		DistributionDetailActivity activity = listener.activity;
		String price = activity.priceEdit.getText().toString().trim();
		if (activity.skuPriceEdits != null) {
			for (android.widget.EditText edit : activity.skuPriceEdits) {
				edit.setText(price);
			}
		}
		// A static flag, so it reaches the list screen without any reference to that activity.
		DistributionListActivity.needRefresh = true;
		ToastUtils.show("设置成功");
	}
}
