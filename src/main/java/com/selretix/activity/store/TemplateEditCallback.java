/*
 * Records the applied goods display mode in the shared store info and shows a toast naming it.
 * With no store info loaded, only the toast appears.
 */
package com.selretix.activity.store;

import android.view.View;

import com.selretix.ApplicationMain;
import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** Display mode applied: the kept store info takes its name. */
class TemplateEditCallback extends ApiCallback {
	final View.OnClickListener listener;
	private final String name;

	TemplateEditCallback(View.OnClickListener listener, String name) {
		this.listener = listener;
		this.name = name;
	}

	@Override
	public void onSuccess(String json) {
		if (ApplicationMain.getStoreInfo() != null) {
			ApplicationMain.getStoreInfo().setProduct_templete_name(name);
		}
		ToastUtils.show("已应用“" + name + "”");
	}
}
