/*
 * Two static after-sale calls that build string parameter maps and send them through
 * ApiClient.request. They share no state.
 */
package com.selretix.net;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 售后单的退货与物流
 */
public class ExpressRequest {

	/** 卖家同意售后；returnAddress 非空时买家需按该地址退货，否则直接退款 */
	public static void agreeRefund(Context context, String orderServiceId, String returnAddress, String memberId,
			ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("order_service_id", orderServiceId);
		// returnAddress may be null, and it is then kept as a null value in the map.
		params.put("return_address", returnAddress);
		params.put("member_id", memberId);
		ApiClient.request("selretix.order.service.agree", params, context, callback);
	}

	/** 买家填写退货物流；图片地址以逗号分隔 */
	public static void submitReturnExpress(Context context, String orderServiceId, Long companyId, String expressNo,
			String phone, String remark, List<String> pictures, String memberId, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("order_service_id", orderServiceId);
		// A null company id stays a null value instead of becoming the text "null".
		params.put("express_company_id", companyId == null ? null : String.valueOf(companyId));
		params.put("express_bill_no", expressNo);
		params.put("phone", phone);
		params.put("remark", remark);
		// Joins the picture URLs with commas and no spaces, so ["u1","u2"] gives "u1,u2". An empty
		// list gives "", and a null list throws.
		StringBuilder pics = new StringBuilder();
		for (String url : pictures) {
			pics.append(pics.length() > 0 ? "," : "").append(url);
		}
		params.put("pic_rsurl", pics.toString());
		params.put("member_id", memberId);
		ApiClient.request("selretix.order.service.express.set", params, context, callback);
	}
}
