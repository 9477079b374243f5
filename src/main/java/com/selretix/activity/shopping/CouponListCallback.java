/*
 * Handles two screens, chosen by the constructor: for the detail screen it refills the store's
 * claimable coupons and redraws the adapter if one exists; for the order screen it refills the
 * pickup or the shipping list, chosen by isSelfPickup, and shows the count.
 */
package com.selretix.activity.shopping;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.CouponListResp;
import com.selretix.vo.response.StoreUseCouponResp;

/**
 * 优惠券：详情页为店铺可领取的券，确认订单为本单可用的券（按自提或配送分别保存）
 */
class CouponListCallback extends ApiCallback {
	CommodtyDetailActivity detail;
	AffirmOrderActivity order;

	CouponListCallback(CommodtyDetailActivity activity) {
		detail = activity;
	}

	CouponListCallback(AffirmOrderActivity activity) {
		order = activity;
	}

	@Override
	public void onSuccess(String json) {
		if (detail != null) {
			CouponListResp resp = JsonUtils.parseObject(json, CouponListResp.class);
			detail.coupons.clear();
			if (resp != null && resp.getReceive_coupons() != null) {
				detail.coupons.addAll(resp.getReceive_coupons());
			}
			if (detail.couponAdapter != null) {
				detail.couponAdapter.notifyDataSetChanged();
			}
			return;
		}
		StoreUseCouponResp resp = JsonUtils.parseObject(json, StoreUseCouponResp.class);
		java.util.List<StoreUseCouponResp.StoreUseCoupons> list = order.isSelfPickup ? order.pickupCoupons : order.shippingCoupons;
		list.clear();
		if (resp != null && resp.getStore_use_coupons() != null) {
			list.addAll(resp.getStore_use_coupons());
		}
		// E.g. three coupons show 3 followed by the available label; zero leaves the text empty.
		order.couponCountText.setText(list.size() > 0 ? list.size() + "张可用" : "");
	}
}
