/*
 * Builds a list with an empty-state text for one coupon state and at once requests that state's
 * coupons. When the response arrives, the coupons are filled into the adapter.
 */
package com.selretix.common;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.selretix.adapter.StoreCouponListAdapter;
import com.selretix.model.store.StoreCoupon;
import com.selretix.net.ApiCallback;
import com.selretix.net.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的优惠券中一种状态的列表：0 可用，3 已使用，-1 已过期
 */
public class CouponListView extends FrameLayout {

	final List<StoreCoupon> coupons = new ArrayList<StoreCoupon>();
	final StoreCouponListAdapter adapter;
	final TextView emptyView;

	public CouponListView(Context context, int state) {
		super(context);
		ListView listView = new ListView(context);
		emptyView = new TextView(context);
		emptyView.setText("暂无优惠券");
		addView(listView);
		addView(emptyView);
		// The list shows emptyView while the adapter has no items, including before the response
		// arrives.
		listView.setEmptyView(emptyView);
		adapter = new StoreCouponListAdapter(context, coupons);
		listView.setAdapter(adapter);
		Map<String, String> params = new HashMap<String, String>();
		// the server keeps used coupons in state 1
		params.put("state", String.valueOf(state == 3 ? 1 : state));
		params.put("page_no", "1");
		// One request for page 1 of up to 100 coupons; no further pages are fetched.
		params.put("page_size", "100");
		ApiClient.request("selretix.store.coupon.list", params, context, new ApiCallback() {
			@Override
			public void onSuccess(String json) {
				// Each array element wraps its coupon under store_coupon_result. A missing array
				// leaves the list cleared, so the empty text shows.
				JSONArray rows = JSON.parseObject(json).getJSONArray("store_coupon_results");
				coupons.clear();
				for (int i = 0; rows != null && i < rows.size(); i++) {
					coupons.add(rows.getJSONObject(i).getObject("store_coupon_result", StoreCoupon.class));
				}
				// Passes the same list the adapter was built with, then refreshes the view.
				adapter.setDataList(coupons);
				adapter.notifyDataSetChanged();
			}
		});
	}
}
