/*
 * Shows the store's income screen: balance and daily and total income figures from one account
 * request, plus a paged list of account flow records under a pull-to-refresh list. onCreate starts
 * both requests, and only the flow-list request turns the progress spinner on, though both
 * callbacks turn it off. Paging state lives in curPageNo, queryPageNo and curCount, which are
 * shared by getAccountFlowList and its callbacks. Refreshing restarts at page 1 and pulling up
 * asks for the next page. Tapping a row opens a detail screen chosen by the record's business
 * type.
 */
package com.selretix.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.selretix.R;
import com.selretix.activity.myorder.MyOrderDetailActivity2;
import com.selretix.activity.tradeservice.TradeServiceRefundActivity;
import com.selretix.adapter.MyAccountFlowListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ShopIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.store.StoreAccount;
import com.selretix.model.store.StoreAccountFlow;
import com.selretix.utils.DisplayUtil;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XHttpUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收入
 * 
 */
@ContentView(R.layout.activity_store_account)
public class MyAccountActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * 返回
	 */
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	/**
	 * 页面标题
	 */
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	/**
	 * 右上角按钮
	 */
	@ViewInject(R.id.right_tv)
	private TextView tvRight;

	/**
	 * 菊花
	 */
	@ViewInject(R.id.progress)
	private ProgressBar progress;

	@ViewInject(R.id.account_balance)
	private TextView account_balance;
	@ViewInject(R.id.today_income_amount)
	private TextView today_income_amount;
	@ViewInject(R.id.yesterday_income_amount)
	private TextView yesterday_income_amount;
	@ViewInject(R.id.total_income_amount)
	private TextView total_income_amount;

	// 数据对象
	private StoreAccount mStoreAccount = new StoreAccount();
	// 获取数据列表
	private List<StoreAccountFlow> mDataList = new ArrayList<StoreAccountFlow>();
	// listView适配器
	private MyAccountFlowListAdapter mListAdapter = null;
	// 当前页数
	private int curPageNo = 1;
	// 查询页码
	private int queryPageNo = 1;
	// 页码大小
	private int curPageSize = 10;
	// 总条数
	private int curCount = 0;

	@ViewInject(R.id.lv_account_flow)
	private PullToRefreshListView mListView;

	@ViewInject(R.id.no_data_layout)
	private LinearLayout noDataLayout;
	@ViewInject(R.id.no_data_tv)
	private TextView noDataTv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化我的收入界面！");
		// 添加到Activity容器中
		AndroidApplication.Instance().addActivity(this);
		// Injection must run before initView, because the annotated view fields stay null until it
		// runs.
		ViewUtils.inject(this);

		// initView must run before getAccountFlowList, since the list callbacks use mListAdapter.
		initView();
		onLoadData();
		// Only this call shows the spinner (isLoading true); onLoadData never begins loading
		// itself.
		getAccountFlowList(true, false);
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		btnLeft.setVisibility(LinearLayout.VISIBLE);
		tvRight.setVisibility(LinearLayout.VISIBLE);
		tvRight.setText("优惠券");
		tvTitle.setText("我的收入");

		mListAdapter = new MyAccountFlowListAdapter(MyAccountActivity.this, mDataList);
		mListView.setAdapter(mListAdapter);
		mListView.setOnRefreshListener(this);
	}

	/**
	 * 按钮监听
	 * 
	 * @param v
	 */
	@OnClick({ R.id.question_btn, R.id.my_cash_account_btn, R.id.btn_back, R.id.right_tv })
	public void onClick(View v) {

		// Each navigating branch replaces this Intent, so the initial instance is only used when
		// no branch matches.
		Intent intent = new Intent();

		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.question_btn:
			intent = new Intent(MyAccountActivity.this, MyAccountDetailActivity.class);
			startActivity(intent);
			break;
		case R.id.my_cash_account_btn:
			intent = new Intent(MyAccountActivity.this, MyAccountBindActivity.class);
			startActivity(intent);
			break;
		case R.id.right_tv:
			intent = new Intent(MyAccountActivity.this, StoreCouponActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取我的收入
	 */
	private void onLoadData() {

		ShopIntf.getAccount(MyAccountActivity.this, new XRequestCallBack() {

			@Override
			public void onSuccess(JSONObject jo) {
				// A missing store_account key leaves mStoreAccount null, which shows a toast
				// instead of the figures.
				mStoreAccount = jo.getObject("store_account", StoreAccount.class);
				if (mStoreAccount == null) {
					SysUtils.ToastShort("没有找到数据");
				}
				if (mStoreAccount != null) {
					setAccountDetail();
				}
			}

			@Override
			public void onFailure(int failCode, String message) {
				XHttpUtils.printErrorInfo(failCode, message);
				SysUtils.ToastShort("获取我的收入失败");
			}

			// This hides the spinner that was started by the flow-list request in onCreate.
			@Override
			public void onFinish() {
				// 隐藏菊花
				SysUtils.endLoading(progress);
			}
		});
	}

	/**
	 * 设置收入明细
	 */
	private void setAccountDetail() {

		// 账号金额
		account_balance.setText(mStoreAccount.getAccount_balance() == null ? "0.00" : DisplayUtil
				.formatPrice(Float.parseFloat(mStoreAccount.getAccount_balance())));
		// 当天收入
		today_income_amount.setText("￥" + (mStoreAccount.getToday_income_amount() == null ? "0.00" : DisplayUtil
				.formatPrice(Float.parseFloat(mStoreAccount.getToday_income_amount()))));
		// 昨日收入
		yesterday_income_amount.setText("￥"
				+ (mStoreAccount.getYesterday_income_amount() == null ? "0.00" : DisplayUtil
						.formatPrice(Float.parseFloat(mStoreAccount.getYesterday_income_amount()))));
		// 总收入
		total_income_amount.setText("￥" + (mStoreAccount.getTotal_income_amount() == null ? "0.00" : DisplayUtil
				.formatPrice(Float.parseFloat(mStoreAccount.getTotal_income_amount()))));

	}

	/**
	 * 分页获取我的收入
	 * 
	 * @param isLoading
	 *            判断是否需要加载进度条
	 * @param isMoreLoad
	 *            判断是否加载更多 true 是 false 否
	 */
	public void getAccountFlowList(final boolean isLoading, final boolean isMoreLoad) {

		// Refreshes and page loads pass false, so the pull-to-refresh indicator is their only
		// feedback.
		if (isLoading) {
			SysUtils.beginLoading(progress);
		}
		// A next-page query asks for curPageNo + 1, so with curPageNo 2 it queries page 3;
		// otherwise it queries page 1. curPageNo itself moves only on success, so a failed page is
		// asked for again on the next pull.
		queryPageNo = isMoreLoad ? curPageNo : 1;
		if (isMoreLoad) {
			queryPageNo = queryPageNo + 1;
		}

		ShopIntf.getFlowList(String.valueOf(queryPageNo), String.valueOf(curPageSize), MyAccountActivity.this,
				new XRequestCallBack() {

					@Override
					public void onSuccess(JSONObject jo) {

						JSONArray fJar = jo.getJSONArray("store_account_flows");
						curCount = jo.getIntValue("total_count");
						// On a refresh, the old rows are cleared only after the new response
						// arrives, so a failed refresh keeps them on screen.
						if (isMoreLoad) {
							curPageNo++;
						} else {
							curPageNo = 1;
							mDataList.clear();
						}

						// A zero total on page 1 leaves the list empty and shows the empty-state
						// text. A zero total on a later page changes nothing visible.
						if (curCount == 0) {
							if (queryPageNo == 1) {
								noDataLayout.setVisibility(View.VISIBLE);
								noDataTv.setText("还没有相应的收支明细");
							}
						} else {
							noDataLayout.setVisibility(View.GONE);
							if (fJar != null && fJar.size() > 0) {
								for (int i = 0; i < fJar.size(); i++) {
									// Null array entries are skipped. Each kept entry's nested
									// store_account_flow object is appended in response order.
									if (fJar.getJSONObject(i) != null) {
										StoreAccountFlow tmpStoreAccountFlow = fJar.getJSONObject(i).getObject(
												"store_account_flow", StoreAccountFlow.class);
										mDataList.add(tmpStoreAccountFlow);
									}
								}
							}
						}

						// The adapter gets the same list instance again, and is then told to
						// redraw.
						mListAdapter.setDataList(mDataList);
						mListAdapter.notifyDataSetChanged();
					}

					@Override
					public void onFailure(int failCode, String message) {
						XHttpUtils.printErrorInfo(failCode, message);
						SysUtils.ToastShort("获取收支明细失败");
						// The empty-state text appears for any failed page-1 query; mDataList,
						// curPageNo and curCount stay unchanged.
						if (queryPageNo == 1) {
							noDataLayout.setVisibility(View.VISIBLE);
							noDataTv.setText("还没有相应的收支明细");
						}
					}

					// Pull-up stays enabled while curPageNo * curPageSize < total_count. For
					// example, with 25 items and a page size of 10, pages 1 and 2 give 10 and 20
					// and keep BOTH, and page 3 gives 30 >= 25, which allows pull-down only and
					// shows the last-page toast. With exactly 20 items, page 2 gives 20 >= 20,
					// which also turns pull-up off. After a failure, curCount keeps
					// its previous value.
					@Override
					public void onFinish() {
						// 隐藏菊花
						SysUtils.endLoading(progress);
						// 加载结束,关闭刷新。
						mListView.onRefreshComplete();
						// 没有更多数据下拉刷新
						if (curPageNo * curPageSize>=curCount) {
							mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							if (curPageNo > 1) {
								SysUtils.ToastShort("已经是最后一页！");
							}
						} else {
							mListView.setMode(PullToRefreshBase.Mode.BOTH);
						}
					}
				});
	}

	/**
	 * listview的点击 相应事件
	 * 
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	@OnItemClick(R.id.lv_account_flow)
	private void onMyOrderListItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The click position is offset by one, so position 1 maps to mDataList index 0.
		if (mDataList.get(position - 1) != null) {

			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			StoreAccountFlow mStoreAccountFlow = mDataList.get(position - 1);
			// 交易
			if (mStoreAccountFlow.getBiz_type() == 1) {
				intent.setClass(MyAccountActivity.this, MyOrderDetailActivity2.class);
				bundle.putString("BundleGetMyOrderTradeId", String.valueOf(mStoreAccountFlow
						.getBiz_type_record_id()));
				intent.putExtras(bundle);
				startActivity(intent);
			}
			// 售后
			if (mStoreAccountFlow.getBiz_type() == 2) {
				intent.setClass(MyAccountActivity.this, TradeServiceRefundActivity.class);
				bundle.putString("service_id", String.valueOf(mStoreAccountFlow.getBiz_type_record_id()));
				intent.putExtras(bundle);
				startActivity(intent);
			}
			// 财务账单
			if (mStoreAccountFlow.getBiz_type() == 3) {
				intent.setClass(MyAccountActivity.this, FinanceBillDetailActivity.class);
				bundle.putString("finance_bill_id", String.valueOf(mStoreAccountFlow.getBiz_type_record_id()));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	/**
	 * PullToRefreshBase.OnRefreshListener2 接口需要重写的方法
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A refresh queries page 1, and paging restarts from page 1 only when that succeeds.
		getAccountFlowList(false, false);
	}

	/**
	 * This is reachable only while onFinish has left the mode at BOTH, and it requests page
	 * curPageNo + 1.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		getAccountFlowList(false, true);
	}

}
