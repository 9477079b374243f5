/*
 * When distribution is cancelled, removes the row at the activity's current position from the
 * shown list and from the selection, then updates the count text and redraws the list.
 */
package com.selretix.activity.storyservice;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** Distribution of the product was cancelled: its row goes. */
class AddProxyProductCallback extends ApiCallback {
	final DistributionListActivity activity;

	AddProxyProductCallback(DistributionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		// List.remove(int) returns the removed row, so the same object is also dropped from
		// selectedProducts; currentPosition is the row MessageHandler last stored.
		activity.selectedProducts.remove(activity.productList.remove(activity.currentPosition));
		activity.countText.setText("共" + activity.productList.size() + "条数据");
		activity.productAdapter.notifyDataSetChanged();
		ToastUtils.show("已取消分销");
	}
}
