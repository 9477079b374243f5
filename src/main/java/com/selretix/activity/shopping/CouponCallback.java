/*
 * Redeems a coupon code: the first coupon in the response goes back to the calling screen as the
 * coupon extra and this screen closes.
 */
package com.selretix.activity.shopping;

import android.app.Activity;
import android.content.Intent;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.StoreUseCouponResp;

/**
 * 按优惠码兑换到的券直接用于本单
 */
class CouponCallback extends ApiCallback {
	final ChoiceCouponActivity activity;

	CouponCallback(ChoiceCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		StoreUseCouponResp resp = JsonUtils.parseObject(json, StoreUseCouponResp.class);
		// A null response, a missing list or an empty one all count as an invalid code, and the
		// screen stays open.
		if (resp == null || resp.getStore_use_coupons() == null || resp.getStore_use_coupons().isEmpty()) {
			ToastUtils.show("优惠码无效");
			return;
		}
		Intent data = new Intent();
		data.putExtra("coupon", resp.getStore_use_coupons().get(0).getStore_use_coupon());
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
