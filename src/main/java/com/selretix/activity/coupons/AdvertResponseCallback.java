/*
 * Handles the grab-coupons advert answer: when the answer parses and has a grab-coupons group, it
 * goes to GrabCouponsActivity.access$3200, and the JSON is then stored under grab_coupons_advert.
 * CouponResponseCallback also uses the static cache method for its pages.
 */
package com.selretix.activity.coupons;

import com.selretix.ApplicationMain;
import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.CommonVo;
import com.selretix.vo.response.AdvertResp;

import java.util.Date;

/**
 * 抢券广告：显示并缓存
 */
class AdvertResponseCallback extends ApiCallback {
	final GrabCouponsActivity activity;

	AdvertResponseCallback(GrabCouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		AdvertResp resp = JsonUtils.parseObject(json, AdvertResp.class);
		if (resp == null || resp.getGrab_coupons_group() == null) {
			return;
		}
		GrabCouponsActivity.access$3200(activity, resp);
		cache("grab_coupons_advert", json);
	}

	static void cache(String purpose, String json) {
		// Deleting before the save leaves one row per purpose; the purpose is used as given, not
		// through cachePurpose, so all members share these rows.
		ApplicationMain.getDbHelper().deleteByColumn("purpose", purpose);
		CommonVo vo = new CommonVo();
		vo.setPurpose(purpose);
		vo.setContent(json);
		vo.setCreate_date(new Date());
		ApplicationMain.getDbHelper().save(vo);
	}
}
