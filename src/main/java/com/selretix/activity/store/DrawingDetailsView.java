/*
 * Lists one member's withdrawals in a pull-to-refresh list backed by drawings. setState picks the
 * state filter, resets to page 1 and loads. Each reply replaces the rows on page 1 and appends
 * them otherwise, and has_next decides whether a pull up may ask for another page.
 */
package com.selretix.activity.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selretix.Constants_Selretix.RefundReason.StateType;
import com.selretix.R;
import com.selretix.net.ApiCallback;
import com.selretix.net.ApiClient;
import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.pullrefresh.PullToRefreshListener;
import com.selretix.utils.DateUtils2;
import com.selretix.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Withdrawals of one state (null = all), newest first, 10 a page; pull down reloads, pull up
 * loads the next page.
 */
class DrawingDetailsView extends LinearLayout {
	private final PullToRefreshListView listView;
	final List<JSONObject> drawings = new ArrayList<JSONObject>();
	private final ArrayAdapter<JSONObject> adapter;
	private Integer state;
	private int page = 1;
	private boolean hasMore;

	DrawingDetailsView(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.layout_pull_list, this, true);
		listView = (PullToRefreshListView) view.findViewById(R.id.listView);
		listView.setEmptyView(view.findViewById(R.id.layout_empty));
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new ArrayAdapter<JSONObject>(context, android.R.layout.simple_list_item_2, android.R.id.text1, drawings) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// super.getView inflates the two-line row and fills text1 from toString; that text
				// is then overwritten with amount and state name, and text2 gets part_bank plus
				// create_time formatted by DateUtils2.
				View row = super.getView(position, convertView, parent);
				JSONObject d = drawings.get(position);
				((TextView) row.findViewById(android.R.id.text1)).setText("提现 " + d.getString("amount") + "元  "
						+ stateName(d.getIntValue("state")));
				((TextView) row.findViewById(android.R.id.text2)).setText(d.getString("part_bank") + "  "
						+ DateUtils2.formatDate(d.getLongValue("create_time"), 1));
				return row;
			}
		};
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Reuses setState with the current filter, so a pull down resets page to 1 and the
				// reply replaces the list.
				setState(state);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// With no more pages no request starts, so the spinner is stopped here; otherwise
				// the load's onFinish stops it. Example: after page 1 with has_next true, a pull
				// up loads page 2 and appends it.
				if (hasMore) {
					page++;
					load();
				} else {
					refreshView.onRefreshComplete();
				}
			}
		});
	}

	/**
	 * Linear search of StateType by value; an unknown state gives an empty name.
	 */
	static String stateName(int value) {
		for (StateType type : StateType.values()) {
			if (type.getValue() == value) {
				return type.getName();
			}
		}
		return "";
	}

	public void setState(Integer state) {
		this.state = state;
		page = 1;
		load();
	}

	private void load() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("member_id", PrefsUtils.getString("MERBERID", ""));
		// With no filter the key is still put, with a null value.
		params.put("state", state == null ? null : String.valueOf(state));
		params.put("page_no", String.valueOf(page));
		params.put("page_size", "10");
		ApiClient.request("selretix.member.drawing.list", params, getContext(), new ApiCallback() {
			@Override
			public void onSuccess(String json) {
				JSONObject resp = JSON.parseObject(json);
				// page is read when the reply arrives, not when the request was sent.
				if (page == 1) {
					drawings.clear();
				}
				// Each entry wraps the row in a drawing_list object.
				for (int i = 0; i < resp.getJSONArray("drawing_lists").size(); i++) {
					drawings.add(resp.getJSONArray("drawing_lists").getJSONObject(i).getJSONObject("drawing_list"));
				}
				hasMore = resp.getBooleanValue("has_next");
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFinish() {
				listView.onRefreshComplete();
			}
		});
	}
}
