/*
 * Replaces BankListActivity's banks with those in the response and notifies the adapter. An
 * unparsable response or a missing list empties the list instead of keeping old entries.
 */
package com.selretix.activity.store;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.BankListResp;

/** The banks fill the list. */
class BankListCallback extends ApiCallback {
	final BankListActivity activity;

	BankListCallback(BankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		BankListResp resp = JsonUtils.parseObject(json, BankListResp.class);
		activity.banks.clear();
		if (resp != null && resp.getBank_lists() != null) {
			activity.banks.addAll(resp.getBank_lists());
		}
		activity.adapter.notifyDataSetChanged();
	}
}
