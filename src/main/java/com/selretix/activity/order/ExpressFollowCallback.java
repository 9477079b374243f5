/*
 * Adds lines to the tracking screen for one package: a header line with its name and courier and
 * the waybill number, then one line per tracking record with its time.
 */
package com.selretix.activity.order;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selretix.net.ApiCallback;
import com.selretix.utils.DateUtils2;

import java.util.Date;

/**
 * 一个包裹的物流公司、运单号和物流记录
 */
class ExpressFollowCallback extends ApiCallback {
	final TradeExpressActivity activity;

	ExpressFollowCallback(TradeExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		JSONObject pk = JSON.parseObject(json).getJSONObject("packages");
		activity.addLine(pk.getString("name") + "  " + pk.getString("express_company_name"),
				"运单号：" + pk.getString("express_bill_no"));
		JSONArray follows = pk.getJSONArray("follows");
		// A missing follows array adds only the header line.
		for (int i = 0; follows != null && i < follows.size(); i++) {
			JSONObject f = follows.getJSONObject(i).getJSONObject("follow");
			// Each record's time is read as epoch milliseconds, which is 0 if the field is absent.
			activity.addLine(DateUtils2.format(new Date(f.getLongValue("time")), null), f.getString("content"));
		}
	}
}
