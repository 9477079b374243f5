/*
 * Reloads the store template grid. The list is replaced with the response's templates, and each is
 * marked when its name equals the store's current template name.
 */
package com.selretix.activity.store;

import com.selretix.ApplicationMain;
import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.TempListsResp;

/** Store templates; the store's current one is marked. */
class TemplateListCallback extends ApiCallback {
	final StoreTemplateActivity activity;

	TemplateListCallback(StoreTemplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		TempListsResp resp = JsonUtils.parseObject(json, TempListsResp.class);
		// With no store info, current is null, so no template is marked.
		String current = ApplicationMain.getStoreInfo() == null ? null : ApplicationMain.getStoreInfo().getStore_templete_name();
		// The list is cleared even when parsing yields null, leaving an empty grid.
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
