/*
 * Applies a price-calculation response to AffirmOrderActivity. It stores the parsed PriceResp, the
 * free-shipping flag and the freight, then refreshes the pay, saving and shipping texts and
 * enables submit. Last, it chains the next load according to tag.
 */
package com.selretix.activity.shopping;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.utils.StringUtils;
import com.selretix.vo.response.PriceResp;
import com.selretix.vo.response.StoreUseCouponResp.StoreUseCoupon;

/**
 * 价格计算结果。tag：1 进入时（随后加载收货地址），2 选了优惠券，3 选了自提仓库，4 填了收货地址（随后加载可用优惠券）
 */
class PriceCalculationCallback extends ApiCallback {
	final AffirmOrderActivity activity;
	final int tag;
	final StoreUseCoupon coupon;

	PriceCalculationCallback(AffirmOrderActivity activity, int tag, StoreUseCoupon coupon) {
		this.activity = activity;
		this.tag = tag;
		this.coupon = coupon;
	}

	@Override
	public void onSuccess(String json) {
		PriceResp price = JsonUtils.parseObject(json, PriceResp.class);
		// An unparsable response returns here and leaves every field and view unchanged.
		if (price == null) {
			return;
		}
		activity.priceInfo = price;
		// Boolean.TRUE.equals treats a null flag as not free, and a null freight is stored as 0.
		activity.isFreeShipping = Boolean.TRUE.equals(price.getIs_free_shipping());
		activity.freightAmount = price.getFreight_amount() == null ? 0 : price.getFreight_amount();
		activity.payAmountText.setText(StringUtils.formatMoney(String.valueOf(price.getPay_total_amount())));
		Double discount = price.getDiscount_total_amount();
		// The saving text appears only for a positive discount; null or 0 leaves it empty.
		activity.discountText.setText(discount != null && discount > 0
				? "(为你节省" + StringUtils.formatMoney(String.valueOf(discount)) + "元)" : "");
		activity.shippingTypeText.setText(activity.isFreeShipping ? "包邮"
				: "运费 ¥" + StringUtils.formatMoney(String.valueOf(activity.freightAmount)));
		activity.submitButton.setEnabled(true);
		// Tag 1 continues with the address list, and tag 4 with the coupons for the new freight.
		// Tags 2 and 3 stop after the refresh.
		if (tag == 1) {
			activity.requestAddressList();
		} else if (tag == 4) {
			activity.loadCouponList(1, activity.freightAmount, activity.orderProduct.getPurchases());
		}
	}
}
