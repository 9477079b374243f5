/*
 * A pull-to-refresh list of after-sales orders that fetches ten orders per page from the order
 * service list endpoint. A caller either calls setFilter, which starts loading at once, or sets
 * receiverInfo and calls getOrderList itself. The adapter and the item-click, last-item and
 * refresh listeners all share this view's orders list and its pageNo and loading fields.
 */
package com.selretix.activity.customerservice;

import com.selretix.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selretix.adapter.ServiceOrderAdapter;
import com.selretix.net.ApiClient;
import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.pullrefresh.PullToRefreshListener;
import com.selretix.vo.response.CustomerServiceResp;

import java.util.ArrayList;
import java.util.TreeMap;

public class CustomerServiceView extends LinearLayout {

	public CustomerServiceView(Context context) {
		super(context);
		init(context);
	}

	public CustomerServiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomerServiceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@SuppressLint("InflateParams")
	private void init(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);

		// Inflated without a parent and attached below with addView, so the inflated root gets
		// this LinearLayout's default layout parameters.
		View view = inflater.inflate(2130903302, null);
		headerLayout = (LinearLayout) view.findViewById(R.id.service_list_empty);
		listView = (PullToRefreshListView) view.findViewById(R.id.service_list);

		lastItemListener = new LastItemListener(this);
		listView.setOnLastItemVisibleListener(lastItemListener);
		listView.setOnRefreshListener(refreshListener);

		listAdapter = new ServiceOrderAdapter(context, orders);

		listView.setOnItemClickListener(itemClickListener);
		// BOTH enables pull-down and pull-up gestures on the list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(listAdapter);

		addView(view);
	}

	public final void setFilter(String stateCode, int memberType, String orderType) {
		this.memberType = memberType;
		this.stateCode = stateCode;
		this.orderType = orderType;

		pageNo = 1;
		getOrderList();
	}

	PullToRefreshListView listView;
	LinearLayout headerLayout;
	private LayoutInflater inflater;
	Context context;

	private String stateCode;
	public String orderType;
	public String receiverInfo;// 根据关键字查询， 与state_code 两个参数只传一个参数

	ServiceOrderAdapter listAdapter;

	ArrayList<CustomerServiceResp.OrderServices> orders = new ArrayList<CustomerServiceResp.OrderServices>();

	boolean loading;
	public int memberType;
	public int pageNo = 1;
	private LastItemListener lastItemListener;

	private PullToRefreshListener<ListView> refreshListener = new RefreshListener(this);

	public void getOrderList() {
		// Calls made while loading is true are dropped, not queued.
		if (!loading) {
			loading = true;
			// The view must have been created with an Activity context, or this cast throws.
			Activity activity = (Activity) context;

			OrderListCallback callback = new OrderListCallback(this);

			TreeMap<String, String> params = new TreeMap<String, String>();
			// A non-null receiverInfo replaces the state filter, so the two are never sent
			// together.
			if (receiverInfo != null) {
				params.put("receiver_info", receiverInfo);
			} else {
				params.put("state_code", stateCode);
			}
			// For example, with pageNo 2 and memberType 0 the request carries page_no=2,
			// page_size=10 and member_type=0.
			params.put("page_no", "" + pageNo);
			params.put("page_size", "10");
			params.put("member_type", "" + memberType);
			if (orderType != null && !"".equals(orderType)) {
				params.put("order_type", orderType);
			}

			ApiClient.request("selretix.order.service.list", params, activity, callback);
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new OrderItemClickListener(this);
}
