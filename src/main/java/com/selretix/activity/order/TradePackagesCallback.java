/*
 * Reads the trade's packages from the trade response. Each package with a non-empty bill number
 * starts its own tracking request, handled by ExpressFollowCallback. The empty text shows only
 * when no package qualified.
 */
package com.selretix.activity.order;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selretix.net.ApiClient;
import com.selretix.net.ApiCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单的包裹：每个有运单号的包裹再取物流记录
 */
class TradePackagesCallback extends ApiCallback {
	final TradeExpressActivity activity;

	TradePackagesCallback(TradeExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		JSONArray packages = JSON.parseObject(json).getJSONObject("trade").getJSONArray("packages");
		int shipped = 0;
		// The null check in the loop condition treats a missing packages array as zero packages.
		for (int i = 0; packages != null && i < packages.size(); i++) {
			JSONObject pk = packages.getJSONObject(i).getJSONObject("package");
			// A null or empty bill number skips the package. For example, three packages with one
			// empty number give shipped = 2 and two tracking requests.
			if (pk.getString("express_bill_no") == null || pk.getString("express_bill_no").length() == 0) {
				continue;
			}
			shipped++;
			Map<String, String> params = new HashMap<String, String>();
			params.put("express_id", pk.getString("express_id"));
			ApiClient.request("selretix.trade.express.get", params, activity, new ExpressFollowCallback(activity));
		}
		// Set once the requests have been sent, without waiting for any tracking reply.
		activity.emptyText.setVisibility(shipped == 0 ? View.VISIBLE : View.GONE);
	}
}
