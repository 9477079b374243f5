/*
 * Tracking screen. It takes a trade id from the intent and asks the trade API for the trade.
 * TradePackagesCallback then requests tracking for each shipped package and shows emptyText when
 * none shipped. addLine appends one title-and-content row to container.
 */
package com.selretix.activity.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 物流跟踪：订单的每个已发货包裹及其物流记录（extras "tradeId"，缺省用 "orderId"）
 */
public class TradeExpressActivity extends DetailActivity {

	LinearLayout container;
	TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_express);
		setTitleText("物流跟踪");
		container = (LinearLayout) findViewById(R.id.express_container);
		emptyText = (TextView) findViewById(R.id.express_empty);
		// Tries tradeId first, then orderId, then 0 when neither extra is present, so a caller
		// that passes only orderId still gets a lookup.
		long tradeId = getIntent().getLongExtra("tradeId", getIntent().getLongExtra("orderId", 0));
		Map<String, String> params = new HashMap<String, String>();
		// With no id extra at all, the string "0" is sent.
		params.put("trade_id", String.valueOf(tradeId));
		ApiClient.request("selretix.trade.get", params, this, new TradePackagesCallback(this));
	}

	void addLine(String title, String content) {
		// Inflated against the container so that the item's layout params apply, but not attached,
		// because addView below attaches it.
		View row = LayoutInflater.from(this).inflate(R.layout.trade_express_item, container, false);
		((TextView) row.findViewById(R.id.express_item_title)).setText(title);
		((TextView) row.findViewById(R.id.express_item_content)).setText(content);
		container.addView(row);
	}
}
