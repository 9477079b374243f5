/*
 * Handles the global pavilion advert response. A parsed response is shown on the activity, and the
 * raw JSON is stored as the cached global advert entry. cache is shared with CategoryCallback.
 */
package com.selretix.activity.search;

import com.selretix.ApplicationMain;
import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.CommonVo;
import com.selretix.vo.response.AdvertResp;

import java.util.Date;

/**
 * 万国馆广告：显示并缓存
 */
class AdvertCallback extends ApiCallback {
	final GlobalActivity activity;

	AdvertCallback(GlobalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		AdvertResp resp = JsonUtils.parseObject(json, AdvertResp.class);
		// JSON that cannot be parsed is dropped without touching the screen or the cache, so the
		// earlier cached copy stays.
		if (resp == null) {
			return;
		}
		GlobalActivity.displayAdverts(activity, resp);
		cache(ApplicationMain.cachePurpose("global_advert", false), json);
	}

	/** Replaces the cached content of a purpose. */
	static void cache(String purpose, String json) {
		// Deleting before saving keeps at most one cached row per purpose.
		ApplicationMain.getDbHelper().deleteByColumn("purpose", purpose);
		CommonVo vo = new CommonVo();
		vo.setPurpose(purpose);
		vo.setContent(json);
		vo.setCreate_date(new Date());
		ApplicationMain.getDbHelper().save(vo);
	}
}
