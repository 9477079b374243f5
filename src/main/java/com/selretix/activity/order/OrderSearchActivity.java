/*
 * Searches the current member's orders by keyword and shows the results in a pull-to-refresh list
 * that pages. onCreate wires the search box, list listeners and an adapter built over the shared
 * orders list. searchOrders builds an OrderListReq from the activity's page number, cached
 * order-type filter and stored member and store ids, and hands the reply to SearchCallback. The
 * listener classes are given the activity and work through its fields.
 */
package com.selretix.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretix.ApplicationMain;
import com.selretix.Constants_Selretix.OrderType;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.OrderListAdapter;
import com.selretix.common.FunctionEditText;
import com.selretix.net.OrderApi;
import com.selretix.pullrefresh.PullToRefreshBase.Mode;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.utils.PrefsUtils;
import com.selretix.vo.request.OrderListReq;
import com.selretix.vo.response.OrderListResp.StoreOrderList;
import com.selretix.vo.response.StoreInfoResp$StoreInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchActivity extends DetailActivity {
    PullToRefreshListView listView;
    FunctionEditText      searchEdit;
    LinearLayout          emptyView;
    OrderListAdapter      adapter;
    /**
     * The adapter is built over this same list, so changing it and notifying the adapter updates
     * what is shown.
     */
    List<StoreOrderList>  orders           = new ArrayList<StoreOrderList>();
    private TextView      emptyHint;

    int                   orderType;
    String                keyword;
    LastItemListener      lastItemListener;

    // 当前页码
    int                   pageNo           = 1;

    // 是否该分类下有更多订单
    boolean               hasMore          = true;

    /**
     * item点击事件监听器
     */
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    /**
     * 订单类型过滤条件，为空时按orderType生成
     */
    String                orderTypeFilter         = null;

    /**
     * 按关键字搜索订单
     */
    static void searchOrders(OrderSearchActivity activity, String keyword, boolean isRefresh) {
        if (activity.orders.size() <= 0) {
            activity.pageNo = 1;
        }
        OrderListReq req = new OrderListReq();
        req.setPage_no(activity.pageNo);
        // The filter is worked out once and cached. Any orderType other than PURCHASE, including
        // -1 when the extra is missing, gives consignment and self joined with a comma; PURCHASE
        // gives only its own value.
        if (activity.orderTypeFilter == null) {
            if (activity.orderType != OrderType.PURCHASE.getValue()) {
                activity.orderTypeFilter = OrderType.CONSIGNMENT.getValue() + ","
                        + OrderType.SELF.getValue();
            } else {
                activity.orderTypeFilter = "" + OrderType.PURCHASE.getValue();
            }
        }
        req.setOrder_type(activity.orderTypeFilter);
        // A null state code leaves the search open to orders in every state.
        req.setState_code(null);
        req.setKey_word(keyword);
        req.setMember_id(Long.parseLong(PrefsUtils.getString("MERBERID", "")));
        StoreInfoResp$StoreInfo info = ApplicationMain.getStoreInfo();
        // The store id is added only when store info and its id both exist.
        if (info != null && info.getId() != null) {
            req.setStore_id(ApplicationMain.getStoreInfo().getId());
        }
        OrderApi.getOrderList(activity, req, new SearchCallback(activity, isRefresh));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_search);
        setTitleText("订单搜索");

        Intent intent = getIntent();
        // -1 when the "value" extra is missing, which gives the consignment-plus-self filter.
        orderType = intent.getIntExtra(
                "value",
                -1);

        findViewById(R.id.back_layout).setVisibility(View.VISIBLE);                                              // 显示返回按钮

        searchEdit = (FunctionEditText) findViewById(R.id.search_edit);
        searchEdit.setFunc(new SearchFuncListener(this));

        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        emptyView.setBackgroundColor(android.graphics.Color.WHITE);
        emptyHint = (TextView) findViewById(R.id.talk_empty_text);
        emptyHint.setText("未搜索到相关订单数据");

        listView = (PullToRefreshListView) findViewById(R.id.refresh_listview);
        // BOTH allows pulling at either end, and the empty view is shown whenever the adapter has
        // no orders.
        listView.setMode(Mode.BOTH);
        listView.setOnItemClickListener(itemClickListener);
        lastItemListener = new LastItemListener(this);
        listView.setOnLastItemVisibleListener(lastItemListener);
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setEmptyView(emptyView);

        adapter = new OrderListAdapter(context,
                orders);
        listView.setAdapter(adapter);
    }
}
