/*
 * Handles the two buttons of the cooperation prompt dialog owned by CooperationListActivity.
 * Cancel only closes the dialog. Confirm closes it, marks the activity as loading and sends a
 * "selretix.app.proxy.shop" request for the entry at the activity's selectedPosition; the result
 * goes to a ShopOperateCallback built around this listener.
 */
package com.selretix.activity.storyservice;

import android.view.View;

import com.selretix.R;
import com.selretix.net.ApiClient;
import com.selretix.utils.PrefsUtils;

import java.util.TreeMap;

class CooperationClickListener implements View.OnClickListener {
	final CooperationListActivity activity;

	CooperationClickListener(CooperationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_prompt_left:
			activity.dialog.dismiss();
			break;
		case R.id.common_prompt_right://确定
		{
			activity.dialog.dismiss();
			activity.loading = true;
			String memberId = PrefsUtils.getString("MERBERID", "");
			// selectedPosition must be a valid index into storeList when confirm is pressed,
			// otherwise get throws.
			String supplierId = activity.storeList
					.get(activity.selectedPosition).proxy_store_list.fk_supplier_id;
			String supplierStoreId = activity.storeList
					.get(activity.selectedPosition).proxy_store_list.fk_sup_store_id;
			ShopOperateCallback callback = new ShopOperateCallback(this);
			TreeMap<String, String> params = new TreeMap<String, String>();
			params.put("member_id", memberId);
			params.put("store_id", activity.storeId);
			params.put("fk_proxy_member_id", supplierId);
			params.put("fk_proxy_store_id", supplierStoreId);
			// op_type is always sent as the fixed value "0".
			params.put("op_type", "0");
			ApiClient.request("selretix.app.proxy.shop", params, activity, callback);
			break;
		}
		default:
			break;
		}
	}

}
