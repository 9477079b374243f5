/*
 * Shows one page-by-page list of store orders inside a tab, with pull-to-refresh at both ends.
 * init inflates the layout and passes this view to the item-click, last-item and refresh
 * listeners. loadOrders first shows a cached copy of the requested page when one exists and
 * cacheLoaded is false. It then always requests the same page from the server through
 * OrderListCallback. switchOrderType resets to page 1 for a new order type and status before
 * loading.
 */
package com.selretix.activity.order;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretix.ApplicationMain;
import com.selretix.Constants_Selretix.OrderType;
import com.selretix.R;
import com.selretix.adapter.OrderListAdapter;
import com.selretix.net.ApiClient;
import com.selretix.pullrefresh.PullToRefreshBase.Mode;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.utils.JsonUtils;
import com.selretix.utils.PrefsUtils;
import com.selretix.vo.CommonVo;
import com.selretix.vo.request.OrderListReq;
import com.selretix.vo.response.OrderListResp;
import com.selretix.vo.response.StoreInfoResp$StoreInfo;

import java.util.ArrayList;
import java.util.List;

/*****
 * 订单列表显示层，配合Tab使用
 */
public class OrderListView extends LinearLayout {
	/**
	 * The same list instance the adapter was built with; every change here is followed by
	 * notifyDataSetChanged.
	 */
	List<OrderListResp.StoreOrderList> orders = new ArrayList<>();
	private LayoutInflater inflater;
	private TextView emptyText;
	private LinearLayout emptyContainer;
	/*** 默认第1页 */
	int pageNo = 1;
	/*** 允许加载更多 */
	boolean loadEnabled = true;
	/*** 当前订单类型 */
	int orderType = OrderType.DEFAULT.getValue();
	Context context;
	PullToRefreshListView listView;
	OrderListAdapter adapter;
	OrderLastItemListener lastItemListener;
	boolean cacheLoaded = false;
	String orderTypeParam = null;
	String statusCode;

	public OrderListView(Context context) {
		super(context);
		init(context);
	}

	public OrderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public OrderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		View rootView = inflater.inflate(R.layout.layout_order_list, null);
		emptyContainer = (LinearLayout) rootView.findViewById(R.id.order_empty_container);
		emptyText = (TextView) rootView.findViewById(R.id.order_empty_text);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.order_page_list_view);
		listView.setMode(Mode.BOTH);
		adapter = new OrderListAdapter(context, orders);
		listView.setOnItemClickListener(itemClickListener);
		// 最后一项刷新
		lastItemListener = new OrderLastItemListener(this);
		listView.setOnLastItemVisibleListener(lastItemListener);
		listView.setOnRefreshListener(new OrderRefreshListener(this));
		listView.setAdapter(adapter);
		// The list shows the empty container whenever the adapter has no orders.
		listView.setEmptyView(emptyContainer);
		addView(rootView);
	}

	private AdapterView.OnItemClickListener itemClickListener = new OrderItemClickListener(this);
	
	/*****
	 * 加载订单、根据订单状态及订单类型，页码
	 * 
	 * @param orderType
	 *            订单类型
	 * @param statusCode
	 *            订单状态
	 */
	final void loadOrders(final int orderType, String statusCode) {
		// The order type string is computed once and reused on later calls, even when orderType
		// differs, until switchOrderType sets it again. CONSIGNMENT_AND_SELF becomes "2,3"; any
		// other type becomes its number as text.
		if (orderTypeParam == null) {
			if (orderType == OrderType.CONSIGNMENT_AND_SELF.getValue()) {
				orderTypeParam = "2,3";
			} else {
				orderTypeParam = orderType + "";
			}
		}
		OrderListReq orderListReq = new OrderListReq();
		orderListReq.setPage_no(pageNo);
		orderListReq.setOrder_type(orderTypeParam);
		orderListReq.setState_code(statusCode);
		// Requires a stored numeric member id; a missing or non-numeric value makes parseLong
		// throw NumberFormatException.
		orderListReq.setMember_id(Long.parseLong(PrefsUtils.getString("MERBERID", "")));
		StoreInfoResp$StoreInfo storeInfo = ApplicationMain.getStoreInfo();
		if (storeInfo != null && storeInfo.getId() != null) {
			orderListReq.setStore_id(ApplicationMain.getStoreInfo().getId());
		}
		// 查看是否可读取缓存
		CommonVo content = ApplicationMain.getCache("order_page_" + pageNo, orderTypeParam, statusCode);
		// Cached data is used only while cacheLoaded is false and the parsed list is not empty.
		// Page 1 replaces the current orders, and later pages are appended.
		if (!cacheLoaded && content != null && content.getContent() != null) {
			OrderListResp orderList = JsonUtils.parseObject(content.getContent(), OrderListResp.class);
			if (orderList != null && orderList.getStoreOrderList() != null && orderList.getStoreOrderList().size() > 0) {
				if (pageNo == 1) {
					orders.clear();
				}
				orders.addAll(orderList.getStoreOrderList());
				adapter.notifyDataSetChanged();
				listView.post(new CachedOrdersShownTask(this));
			}
		} else if (!cacheLoaded && content == null && pageNo == 1) {
			// 没有缓存且为第一页时，清空旧数据
			orders.clear();
			adapter.notifyDataSetChanged();
		}
		// The network request runs whether or not cached data was shown. context must be an
		// Activity, or the cast throws ClassCastException.
		ApiClient.getOrderList((Activity) context, orderListReq, new OrderListCallback(this, statusCode));
	}

	/*****
	 * 订单类型切换
	 */
	public final void switchOrderType(int orderType, String payState) {
		if (orderType == OrderType.CONSIGNMENT_AND_SELF.getValue()) {
			orderTypeParam = "2,3";
		} else {
			orderTypeParam = orderType + "";
		}
		this.statusCode = payState;
		this.orderType = orderType;
		// Goes back to page 1 with an empty list so that the new filter's results do not mix with
		// the old ones.
		pageNo = 1;
		orders.clear();
		adapter.notifyDataSetChanged();
		loadOrders(orderType, payState);
		// Order types not matched below keep the previous empty text.
		if (orderType == OrderType.SELF.getValue()) {
			emptyText.setText("还没有自营订单");
		} else if (orderType == OrderType.CONSIGNMENT.getValue()) {
			emptyText.setText("还没有代销订单");
		} else if (orderType == OrderType.PURCHASE.getValue()) {
			emptyText.setText("还没有采购订单");
		} else if (orderType == OrderType.CONSIGNMENT_AND_SELF.getValue()) {
			emptyText.setText("还没有订单");
		}
	}
}
