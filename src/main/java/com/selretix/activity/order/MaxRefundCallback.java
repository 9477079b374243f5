/*
 * Reads the refund limits from the server, stores them on the activity and shows them as hints on
 * the amount and count fields.
 */
package com.selretix.activity.order;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selretix.net.ApiCallback;
import com.selretix.utils.StringUtils;

/**
 * 最多可退金额和数量；整单退款时金额不可改，直接填入
 */
class MaxRefundCallback extends ApiCallback {
	final OrderRefundActivity activity;

	MaxRefundCallback(OrderRefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		JSONObject o = JSON.parseObject(json);
		// Missing fields read as 0 through getDoubleValue and getIntValue.
		activity.maxRefundPrice = o.getDoubleValue("max_refund_price");
		activity.maxRefundCount = o.getIntValue("max_refund_count");
		String max = StringUtils.formatMoney(activity.maxRefundPrice);
		activity.refundPriceEdit.setHint("最多可退" + max + "元");
		// A disabled amount field is filled with the maximum, so the same formatted text goes into
		// both the hint and the field.
		if (!activity.refundPriceEdit.isEnabled()) {
			activity.refundPriceEdit.setText(max);
		}
		activity.refundCountEdit.setHint("最多" + activity.maxRefundCount + "件");
	}
}
