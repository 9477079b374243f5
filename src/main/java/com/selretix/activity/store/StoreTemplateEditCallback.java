/*
 * After the server applies a store template, writes its name into the shared store info and
 * recomputes isSelect on every cell. Only cells whose name matches end up marked, and the grid
 * redraws.
 */
package com.selretix.activity.store;

import com.selretix.ApplicationMain;
import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.TempListsResp;

/** Store template applied: it is marked in the grid and kept in the store info. */
class StoreTemplateEditCallback extends ApiCallback {
	final StoreTemplateActivity activity;
	private final String name;

	StoreTemplateEditCallback(StoreTemplateActivity activity, String name) {
		this.activity = activity;
		this.name = name;
	}

	@Override
	public void onSuccess(String json) {
		if (ApplicationMain.getStoreInfo() != null) {
			ApplicationMain.getStoreInfo().setStore_templete_name(name);
		}
		for (TempListsResp.TempLists item : activity.templates) {
			// Matching is by template name, not by id.
			item.getTemp_list().isSelect = item.getTemp_list().getName().equals(name);
		}
		activity.adapter.notifyDataSetChanged();
		ToastUtils.show("已应用“" + name + "”");
	}
}
