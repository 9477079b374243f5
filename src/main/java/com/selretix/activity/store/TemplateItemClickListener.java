/*
 * Sends the template edit request for a tapped cell. Parameters go in a TreeMap, so they are
 * ordered by key: the store's "id" when known, and "template_id". StoreTemplateEditCallback gets
 * the template name to update the selection on success.
 */
package com.selretix.activity.store;

import android.view.View;
import android.widget.AdapterView;

import com.selretix.ApplicationMain;
import com.selretix.net.ApiClient;
import com.selretix.vo.response.TempListsResp;

import java.util.TreeMap;

/** A tapped template becomes the store's template. */
class TemplateItemClickListener implements AdapterView.OnItemClickListener {
	final StoreTemplateActivity activity;

	TemplateItemClickListener(StoreTemplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TempListsResp.TempLists.TempList template = activity.templates.get(position).getTemp_list();
		TreeMap<String, String> params = new TreeMap<String, String>();
		// Without loaded store info, or with a null store id, the request goes out without "id".
		if (ApplicationMain.getStoreInfo() != null && ApplicationMain.getStoreInfo().getId() != null) {
			params.put("id", String.valueOf(ApplicationMain.getStoreInfo().getId()));
		}
		params.put("template_id", String.valueOf(template.getId()));
		ApiClient.request("selretix.app.store.info.store.templete.edit", params, activity,
				new StoreTemplateEditCallback(activity, template.getName()));
	}
}
