/*
 * Handles a coupon page answer for GrabCouponsActivity: a load that is not "more" clears both
 * lists first, then the answer's top and regular coupons are appended and both adapters refreshed.
 * A page loaded with no amount, type or sort filter is cached under its page number, and onFinish
 * ends the pull-to-refresh.
 */
package com.selretix.activity.coupons;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.CouponListResp;

/**
 * 优惠券页：第一页替换、更多时追加，并缓存该页
 */
class CouponResponseCallback extends ApiCallback {
	final GrabCouponsActivity activity;
	final boolean isMore;

	CouponResponseCallback(GrabCouponsActivity activity, boolean isMore) {
		this.activity = activity;
		this.isMore = isMore;
	}

	@Override
	public void onSuccess(String json) {
		CouponListResp resp = JsonUtils.parseObject(json, CouponListResp.class);
		if (resp == null) {
			return;
		}
		// With isMore false the lists are replaced; with true the page is appended to what is
		// already shown.
		if (!isMore) {
			activity.topReceiveCoupons.clear();
			activity.receiveCoupons.clear();
		}
		if (resp.getTop_receive_coupons() != null) {
			activity.topReceiveCoupons.addAll(resp.getTop_receive_coupons());
		}
		if (resp.getReceive_coupons() != null) {
			activity.receiveCoupons.addAll(resp.getReceive_coupons());
		}
		activity.topCouponAdapter.notifyDataSetChanged();
		activity.couponAdapter.notifyDataSetChanged();
		// firstPage follows the page number the activity holds when the answer arrives.
		activity.firstPage = activity.pageNo == 1;
		if (activity.couponRequest.getBegin_amount() == null
				&& activity.couponRequest.getEnd_amount() == null
				&& activity.couponRequest.getCoupon_type() == null
				&& activity.couponRequest.getSort() == null) {
			// Example: page 2 with no filter is stored as grab_coupons_page_2, and a filtered page
			// is not stored, so the cache holds only unfiltered pages.
			AdvertResponseCallback.cache("grab_coupons_page_" + activity.pageNo, json);
		}
	}

	@Override
	public void onFinish() {
		activity.scrollView.onRefreshComplete();
	}
}
