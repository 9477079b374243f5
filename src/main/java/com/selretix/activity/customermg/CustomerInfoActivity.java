/*
 * Shows one customer's details, received from the customer list under the extra "customer", above
 * a paged pull-to-refresh list of that customer's finished trades. onCreate must read the extra
 * before initView and initDate fill the header, and before getOrderList builds its query from the
 * customer's id and phone. getOrderList and its callback share curPageNo, total and tradeList:
 * each page is appended, curPageNo counts the loaded pages, and onFinish decides whether pull-up
 * stays enabled. Pull-down resets curPageNo to 0, while pull-up fetches the next page.
 */
package com.selretix.activity.customermg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.adapter.CustMgOrderListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.TradeIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.order.TradeResult;
import com.selretix.model.store.StoreCustomer;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_customermg_customer_info)
public class CustomerInfoActivity extends BaseActivity implements OnRefreshListener2<ListView> {
	private StoreCustomer customer; // 客户信息
	@ViewInject(R.id.btn_back)
    private Button btnLeft;
	
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	
	@ViewInject(R.id.tv_customer_info_title)
	private TextView tvCustomerInfo;
	
	@ViewInject(R.id.tv_order_list_title)
	private TextView tvOrdlerTitle;
	
	@ViewInject(R.id.customer_name)
	private TextView tvCustomerName;
	
	@ViewInject(R.id.customer_phone)
	private TextView tvPhone;
	
	@ViewInject(R.id.customer_address)
	private TextView tvAddress;
	
	@ViewInject(R.id.customer_remark)
	private TextView tvRemark;
	
	@ViewInject(R.id.customer_weixin_no)
	private TextView tvWeiXinNo;
	
	@ViewInject(R.id.lv_order_list)
	private PullToRefreshListView lvOrderList; // 客户订单列表
	
	@ViewInject(R.id.progress)
	private ProgressBar progress;
	
	private List<TradeResult> tradeList = new ArrayList<TradeResult>(); // 订单数据
	private CustMgOrderListAdapter orderAdapter; // 订单数据适配器
	// 网络请求相关
	private int curPageNo = 0;			// 当前页
	private int curPageSize = 10;		// 每页大小
	private int total = 0;				// 总数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("客户详细信息页面");
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		getPreActivityParams();
		initView();
		// Runs after initView, so when a customer is present its trade summary replaces the
		// order-list title set there.
		initDate();
		getOrderList(true);	// 获取交易记录
	}

	private void getPreActivityParams(){
		Intent intent = getIntent();
		Bundle data = intent.getExtras();
		if(data.containsKey("customer")){
			// getOrderList reads customer without checking it, so this screen needs the extra to
			// be present.
			this.customer = (StoreCustomer) data.getSerializable("customer");
		}
	}
	
	private void initView() {
		btnLeft.setVisibility(View.VISIBLE);	// 可返回
		tvTitle.setText(R.string.customermg_title);
		tvOrdlerTitle.setText("收货人信息");
		orderAdapter = new CustMgOrderListAdapter(this, tradeList);
		lvOrderList.setAdapter(orderAdapter);
		lvOrderList.setOnRefreshListener(this);
	}
	
	/**
	 * 数据设置
	 */
	private void initDate(){
		if (customer != null) {
			tvCustomerName.setText(customer.getCustomer_name() == null ? "" : customer.getCustomer_name());
			tvPhone.setText(customer.getCustomer_phone() == null ? "" : customer.getCustomer_phone());
			tvAddress.setText(customer.getCustomer_address() == null ? "" : customer.getCustomer_address());
			tvRemark.setText(customer.getCustomer_remark() == null ? "" : customer.getCustomer_remark());
			tvWeiXinNo.setText("微信号:" + (customer.getWeixin_no() == null ? "" : customer.getWeixin_no()));
			// A missing count or amount falls back to "0" or "0.00"; with a count of 3 and an
			// amount of 120.50 the title reads 成交订单：3笔，共￥120.50.
			tvOrdlerTitle.setText("成交订单：" + (customer.getTrade_count() == null ? "0" : customer.getTrade_count()) + "笔，共￥"
					+ (customer.getTrade_total_money() == null ? "0.00" : customer.getTrade_total_money()));
		}
	}
	
	private void getOrderList(boolean isFirstLoad) {
		String stateCode = "trade_finished";	// 只获取交易完成的订单
		String tradeType = "2";					// 订单类型
		// Asks for the page after those already loaded, so curPageNo 0 requests page 1.
		String pageNo = String.valueOf(this.curPageNo + 1); // 页号
		String pageSize = String.valueOf(this.curPageSize); // pageSize=curPageSize
		String keyword = "";					// 搜索关键字
		String memberId = "";					// 会员id
		// A null id leaves memberId as the empty string, and a null or empty phone leaves keyword
		// empty; both are sent as they are.
		Long customerId = this.customer.getCustomer_id(); 
		if(customerId != null){
			memberId = String.valueOf(customerId);
		}
		String customerPhone = this.customer.getCustomer_phone();
		if(customerPhone != null && !"".equals(customerPhone)){
			keyword = customerPhone;
		}
		// Only the first load shows the progress bar; onFinish always ends it.
		if(isFirstLoad){
			SysUtils.beginLoading(progress);
		}
		TradeIntf.getStoreTradeList(stateCode, memberId, tradeType, keyword, pageNo, pageSize, 
				this, new XRequestCallBack() {
					@Override
					public void onStart() {
						if (curPageNo == 0) {
							// Unlike the customer search, rows are dropped as soon as a fresh load
							// starts rather than when its response arrives.
							tradeList.clear();
							lvOrderList.setMode(Mode.PULL_FROM_START); // 禁止加载更多数据
							total = 0;
						}
					}

					@Override
					public void onSuccess(JSONObject json) {
						total = json.getIntValue("total_count");
						// curPageNo is unchanged, and onFinish turns pull-up off (total is 0).
						if (total == 0) {
							SysUtils.ToastShort("暂无订单数据");
						} else{
							JSONArray tradeJArray = json.getJSONArray("trade_results");
							if (null != tradeJArray) {
								// Advanced only when trade_results is present, so a later pull-up
								// moves on only after a page was actually received.
								curPageNo = curPageNo + 1; // 页号增加
								for (int i = 0; i < tradeJArray.size(); i++) {
									tradeList.add(tradeJArray.getJSONObject(i).getObject("trade_result", TradeResult.class));
								}
								/** 显示到界面订单列表 */
								orderAdapter.setDataList(tradeList);
								orderAdapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						// curPageNo is left as it is, so the next pull-up retries the same page,
						// and rows already loaded stay in the list.
						SysUtils.ToastShort("查询客户订单失败");
					}

					@Override
					public void onFinish() {
						lvOrderList.onRefreshComplete();
						SysUtils.endLoading(progress);
						// With total 15 and size 10, after page 1 (10 >= 15 is false) pull-up stays
						// on. After page 2 (20 >= 15) it is turned off and "最后一页" is shown.
						if (curPageNo * curPageSize >= total) {
							lvOrderList.setMode(Mode.PULL_FROM_START);
							// No "last page" toast is shown when every order fit on the first
							// page.
							if (curPageNo > 1) {
								SysUtils.ToastShort("最后一页");
							}
						} else {
							lvOrderList.setMode(Mode.BOTH);
						}
					}
				});
	}
	
	/**
	 * 单击事件
	 * @param v
	 */
	@OnClick({ R.id.btn_back })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back: { // 返回
			finish();
			break;
		}
		default:
			break;
		}
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The next request therefore asks for page 1, and onStart clears the old rows.
		curPageNo = 0; //重置当前页为0
		getOrderList(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// curPageNo already counts the loaded pages, so this fetches the next one without a reset.
		getOrderList(false);
	}
}
