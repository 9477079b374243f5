/*
 * Inserts the uploaded file_rsurl at size minus one so the add cell stays last; for example [a,
 * add] becomes [a, new, add]. The list must already hold that cell.
 */
package com.selretix.activity.store;

import com.alibaba.fastjson.JSON;
import com.selretix.net.ApiCallback;

/** An uploaded picture goes in front of the add cell. */
class ImageResultCallback extends ApiCallback {
	final GoodsAddOrEditActivity activity;

	ImageResultCallback(GoodsAddOrEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		activity.pictureList.add(activity.pictureList.size() - 1, JSON.parseObject(json).getString("file_rsurl"));
		activity.pictureAdapter.notifyDataSetChanged();
	}
}
