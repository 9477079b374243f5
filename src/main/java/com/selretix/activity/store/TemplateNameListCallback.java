/*
 * Reloads the goods display modes for StoreTempleteNameActivity. The list is replaced with the
 * response's entries, and the one named like the store's product_templete_name starts selected.
 */
package com.selretix.activity.store;

import com.selretix.ApplicationMain;
import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.TempListsResp;

/** Display modes of goods; the store's current one starts selected. */
class TemplateNameListCallback extends ApiCallback {
	final StoreTempleteNameActivity activity;

	TemplateNameListCallback(StoreTempleteNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		TempListsResp resp = JsonUtils.parseObject(json, TempListsResp.class);
		// With no store info this is null, and equals then marks nothing.
		String current = ApplicationMain.getStoreInfo() == null ? null : ApplicationMain.getStoreInfo().getProduct_templete_name();
		// Cleared before the null checks, so a failed parse shows an empty list.
		activity.templates.clear();
		if (resp != null && resp.getTemp_lists() != null) {
			for (TempListsResp.TempLists item : resp.getTemp_lists()) {
				item.getTemp_list().isSelect = item.getTemp_list().getName().equals(current);
				activity.templates.add(item);
			}
		}
		activity.adapter.notifyDataSetChanged();
	}
}
