/*
 * Shows the user's store orders in a pull-to-refresh list. The list is filtered by a status tab,
 * by an optional trade type picked from a drop-down popup, and by a search keyword. Every filter
 * change writes the shared query fields and then calls onLoadData, which sends them to
 * TradeIntf.getStoreTradeList and fills mDataList in the callback. A first-page load replaces the
 * rows, while a pull-up asks for the page after curPageNo and appends it, advancing curPageNo only
 * on success. onFinish then turns pull-up on or off by comparing the loaded pages against the
 * reported total.
 */
package com.selretix.activity.myorder;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;
import com.selretix.R;
import com.selretix.activity.tradeservice.TradeServiceActivity;
import com.selretix.adapter.MyOrderListAdapter;
import com.selretix.adapter.MyOrderTypeListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.TradeIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.order.TradeResult;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XHttpUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_myorder_list)
public class MyOrderActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * Static handle to the live activity, set in onCreate and cleared in onDestroy only while it
	 * still points at this object, so destroying an older instance does not wipe a newer one's
	 * handle.
	 */
	public static MyOrderActivity instance = null;

	/**
	 * Status filters sent as curTabColumn; PENDING joins two statuses with a comma in one value,
	 * and onRadioButtonClick compares tab tags against these to pick the label in curSelStr.
	 */
	private static String PENDING = "wait_buyer_pay,wait_seller_send_goods";
	private static String WAIT_CONFIRM_GOODS = "wait_buyer_confirm_goods";
	private static String FINISHED = "trade_finished";
	private static String CLOSED = "trade_closed";

	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.btn_trade_service)
	private Button btnTradeService;
	@ViewInject(R.id.tv_title_right_btn)
	private Button titleRightBtn;

	@ViewInject(R.id.tab1)
	private RadioButton btn1Pending;
	@ViewInject(R.id.tab2)
	private RadioButton btn2WaitConfirmGoods;
	@ViewInject(R.id.tab3)
	private RadioButton btn3Finished;
	@ViewInject(R.id.tab4)
	private RadioButton btn4Closed;

	@ViewInject(R.id.tv_title)
	private TextView tvTitle;

	@ViewInject(R.id.progress)
	private ProgressBar progress;

	@ViewInject(R.id.bt1)
	private Button button1;
	@ViewInject(R.id.bt2)
	private Button button2;

	@ViewInject(R.id.search_textbox_input)
	private EditText etSearch;
	@ViewInject(R.id.btn_search)
	private Button btnSearch;
	@ViewInject(R.id.search_clear_btn)
	private ImageView ivClearTextBtn;

	@ViewInject(R.id.tabcontent)
	private FrameLayout orderLayout;
	@ViewInject(R.id.layout_no_data)
	private LinearLayout noDataLayout;
	@ViewInject(R.id.no_data_tv)
	private TextView noDataTv;
	@ViewInject(R.id.pull_refresh_list)
	private PullToRefreshListView mListView;

	private List<TradeResult> mDataList = new ArrayList<TradeResult>();
	private MyOrderListAdapter mListAdapter = null;

	/**
	 * Query state shared by every reload; it starts on the first tab's status with an empty trade
	 * type and keyword.
	 */
	private String curTabColumn = PENDING;
	private String curTradeType = "";
	private String curKeyWord = "";

	/**
	 * curPageNo counts pages already shown, while queryPageNo is the page of the request in
	 * flight, kept so the callbacks can tell a first-page result from a later one.
	 */
	private int curPageNo = 1;
	private int queryPageNo = 1;
	private int curPageSize = 10; // 每页显示数据条数
	private int curCount = 0; // 结果总条数

	private PopupWindow popupWindow;
	private List<String> types;

	/**
	 * Label of the selected tab, put into the empty-list message; it starts matching the first
	 * tab.
	 */
	private String curSelStr = "待处理";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化我的订单界面！");
		AndroidApplication.Instance().addActivity(this);
		// Injection must run before initView, which uses the injected views; without it those
		// fields stay null.
		ViewUtils.inject(this);
		instance = this;

		initView(); // 初始化控件
		// The first load shows the progress bar and replaces the list with page 1 of the starting
		// tab.
		onLoadData(true, false);
	}

	private void initView() {
		btnLeft.setVisibility(View.VISIBLE);
		btnTradeService.setVisibility(View.VISIBLE);
		titleRightBtn.setVisibility(View.VISIBLE);

		tvTitle.setText("我的订单");
		noDataTv.setText("还没有" + curSelStr + "的订单");

		btn1Pending.setText("待处理");
		btn2WaitConfirmGoods.setText("已发货");
		btn3Finished.setText("已完成");
		btn4Closed.setText("已关闭");

		// Each tab carries its status string as element 0 of its tag; onRadioButtonClick reads
		// only that element.
		btn1Pending.setTag(new String[] { "wait_buyer_pay,wait_seller_send_goods", "0" });
		btn2WaitConfirmGoods.setTag(new String[] { "wait_buyer_confirm_goods", "0" });
		btn3Finished.setTag(new String[] { "trade_finished", "0" });
		btn4Closed.setTag(new String[] { "trade_closed", "0" });

		// Starts with the first tab selected and highlighted, matching the starting value of
		// curTabColumn.
		btn1Pending.setChecked(true);
		btn1Pending
				.setTextColor(getResources().getColor(R.color.R227G49B128));

		etSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear button is shown only while the search box holds text.
				if (s.length() == 0) {
					ivClearTextBtn.setVisibility(View.GONE);
				} else {
					ivClearTextBtn.setVisibility(View.VISIBLE);
				}
			}
		});

		// The adapter is built on mDataList itself, so the callbacks refresh the view by changing
		// that list and notifying.
		mListAdapter = new MyOrderListAdapter(this, mDataList);
		mListView.setAdapter(mListAdapter);
		mListView.setOnRefreshListener(this);
	}

	/**
	 * isLoading shows the progress bar; isMoreLoad requests the page after curPageNo and appends
	 * instead of replacing.
	 */
	private void onLoadData(boolean isLoading, final boolean isMoreLoad) {
		if (isLoading) {
			SysUtils.beginLoading(progress);
		}

		// Example: with curPageNo 2, a pull-up requests page 3 while a refresh requests page 2;
		// curPageNo itself moves only when a more-load succeeds.
		queryPageNo = curPageNo;
		if (isMoreLoad) {
			queryPageNo += 1;
		}

		// An empty member id is passed on every request.
		String memberId = "";
		TradeIntf.getStoreTradeList(curTabColumn, memberId,
				curTradeType, curKeyWord,
				String.valueOf(queryPageNo), String.valueOf(curPageSize), this,
				new XRequestCallBack() {
					@Override
					public void onSuccess(JSONObject jsonObject) {
						JSONArray tradeResults = jsonObject
								.getJSONArray("trade_results");
						// total_count is the result count across all pages; onFinish uses it to
						// decide whether more pages exist.
						curCount = jsonObject.getIntValue("total_count");

						// A more-load keeps the existing rows and counts the new page, while any
						// other load clears first so a refresh does not duplicate rows.
						if (isMoreLoad) {
							curPageNo++;
						} else {
							mDataList.clear();
						}

						orderLayout.setVisibility(View.VISIBLE);
						// When the total is zero nothing is added, and the empty view appears only
						// if page 1 was the page requested.
						if (curCount == 0) {
							if (queryPageNo == 1) {
								noDataLayout.setVisibility(View.VISIBLE);
								noDataTv.setText("还没有" + curSelStr + "的订单");
							}
						} else {
							noDataLayout.setVisibility(View.GONE);
							TradeResult tmpTradeResult = null;
							// Each array element wraps its order under the key trade_result, which
							// is unwrapped into a TradeResult.
							for (int i = 0; i < tradeResults.size(); i++) {
								tmpTradeResult = tradeResults.getJSONObject(i)
										.getObject("trade_result",
												TradeResult.class);
								mDataList.add(tmpTradeResult);
							}
						}
						mListAdapter.setDataList(mDataList);
						mListAdapter.notifyDataSetChanged();
					}

					@Override
					public void onFailure(int errorNum, String errorMsg) {
						XHttpUtils.printErrorInfo(errorNum, errorMsg);
						SysUtils.ToastShort("获取我的订单失败");
						// On failure the list is hidden only for a first-page request; a failed
						// pull-up keeps the rows already shown and leaves curPageNo unchanged.
						if (queryPageNo == 1) {
							noDataLayout.setVisibility(View.VISIBLE);
							orderLayout.setVisibility(View.GONE);
							noDataTv.setText("还没有" + curSelStr + "的订单");
						}
					}

					@Override
					public void onFinish() {
						// Stops the progress bar and ends the refresh header's animation before
						// setting the pull mode.
						SysUtils.endLoading(progress);
						mListView.onRefreshComplete();
						// Checks whether the loaded pages cover the total. With page 3, size 10
						// and 25 results, 30 >= 25, so pull-up is turned off. With exactly 30
						// results, 30 >= 30 also turns it off.
						if (curPageNo * curPageSize >= curCount) {
							mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							// The last-page toast appears only for a pull-up with a nonzero total,
							// not after a refresh or an empty result.
							if (curCount != 0 && isMoreLoad) {
								SysUtils.ToastShort("已经是最后一页！");
							}
						} else {
							// BOTH keeps pull-down refresh and enables pull-up for the next page.
							mListView.setMode(PullToRefreshBase.Mode.BOTH);
						}
					}
				});
	}

	/**
	 * Public entry that first overrides curPageNo; onActivityResult passes 1 to reload from the
	 * start.
	 */
	public void onLoadData(int curPageNo, boolean isLoading,
			boolean isMoreLoad) {
		this.curPageNo = curPageNo;
		onLoadData(isLoading, isMoreLoad);
	}

	@OnClick(value = { R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4 })
	private void onRadioButtonClick(RadioButton btn) {
		// Reads the status from the tag set in initView, then maps it to the tab label used by the
		// empty message.
		curTabColumn = ((String[]) btn.getTag())[0];

		if (curTabColumn.equals(PENDING)) {
			curSelStr = "待处理";
		}
		if (curTabColumn.equals(WAIT_CONFIRM_GOODS)) {
			curSelStr = "已发货";
		}
		if (curTabColumn.equals(FINISHED)) {
			curSelStr = "已完成";
		}
		if (curTabColumn.equals(CLOSED)) {
			curSelStr = "已关闭";
		}

		LogUtils.d(btn.getText().toString() + " 点击");
		// Changing tab restarts at page 1 and replaces the list; the trade type and keyword stay
		// as they were.
		curPageNo = 1;
		onLoadData(true, false);
	}

	/**
	 * RadioButton 改变后触发
	 */
	@OnRadioGroupCheckedChange(R.id.radio_group)
	private void onRadioGroupChange(RadioGroup group, int checkedId) {
		// Recolors every RadioButton child, giving the checked one the highlight color and all the
		// others the second color.
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof RadioButton) {
				RadioButton rBtn = (RadioButton) group.getChildAt(i);
				if (rBtn.getId() == group.getCheckedRadioButtonId()) {
					rBtn.setTextColor(getResources().getColor(
							R.color.R227G49B128));
				} else {
					rBtn.setTextColor(getResources().getColor(
							R.color.R102G102B102));
				}
			}
		}
	}

	@OnClick(value = { R.id.btn_search, R.id.tv_title, R.id.tv_title_right_btn,
			R.id.btn_back, R.id.search_clear_btn, R.id.btn_trade_service })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_trade_service:
			Intent intent = new Intent(this, TradeServiceActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_search:
			// A search keeps the current tab and trade type, resets to page 1 with page size 10,
			// and replaces the list.
			curKeyWord = String.valueOf(etSearch.getText());
			curPageNo = 1;
			curPageSize = 10;
			onLoadData(true, false);
			break;
		case R.id.tv_title:
		case R.id.tv_title_right_btn:
			// The title and its arrow button both toggle the popup; the arrow shows up while it is
			// open and down once it closes.
			if (popupWindow != null && popupWindow.isShowing()) {
				titleRightBtn.setBackgroundResource(R.drawable.icon_down_nor);
				popupWindow.dismiss();
				return;
			} else {
				titleRightBtn.setBackgroundResource(R.drawable.icon_up_nor);
				// A new popup is built on each open, so its list, adapter and listeners are fresh
				// every time.
				this.initmPopupWindowView();
				popupWindow.showAsDropDown(findViewById(R.id.layout_top));
			}
			break;
		case R.id.search_clear_btn:
			etSearch.setText("");
			break;
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * popupWindow初始化
	 */
	@SuppressWarnings("deprecation")
	public void initmPopupWindowView() {
		View customView = getLayoutInflater().inflate(
				R.layout.layout_popview_list, null, false);
		popupWindow = new PopupWindow(customView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		// Being focusable and outside-touchable, with the background drawable set below, lets a
		// tap outside the popup close it, which fires the dismiss listener that resets the arrow.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		ListView listView = (ListView) customView
				.findViewById(R.id.popview_list);
		// types is a field because onTypesItemClickListener looks up the tapped label in it by
		// position.
		types = new ArrayList<String>();
		types.add("所有订单");
		types.add("采购订单");
		types.add("销售订单");
		MyOrderTypeListAdapter groupAdapter = new MyOrderTypeListAdapter(this,
				types);
		listView.setAdapter(groupAdapter);
		listView.setOnItemClickListener(onTypesItemClickListener);
		popupWindow.setBackgroundDrawable(new PaintDrawable());
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				titleRightBtn.setBackgroundResource(R.drawable.icon_down_nor);
			}
		});
	}

	// 点击子选项
	public AdapterView.OnItemClickListener onTypesItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The label sets curTradeType: the second row sends "1", the third sends "2", and the
			// first or any other row sends an empty type.
			String type = types.get(position);
			LogUtils.d("点击:" + type);

			if ("采购订单".equals(type)) {
				// 采购订单
				curTradeType = "1";
				setQuery(curTabColumn, curTradeType, curKeyWord);
			} else if ("销售订单".equals(type)) {
				// 销售订单
				curTradeType = "2";
				setQuery(curTabColumn, curTradeType, curKeyWord);
			} else {
				curTradeType = "";
				setQuery(curTabColumn, curTradeType, curKeyWord);
			}
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			// The reload runs after the popup is closed, as a first-page replacement of the list.
			onLoadData(true, false);
		}
	};

	/**
	 * Stores the filter and resets paging to page 1 with 10 rows without loading anything; the
	 * caller must call onLoadData itself.
	 */
	private void setQuery(String stateCode, String tradeType, String keyword) {
		curTabColumn = stateCode;
		curTradeType = tradeType;
		curKeyWord = keyword;
		curPageNo = 1;
		curPageSize = 10;
	}

	private void clearQuery() {
		curTabColumn = "";
		curTradeType = "";
		curKeyWord = "";
		curPageNo = 1;
		curPageSize = 10;
	}

	@OnItemClick(R.id.pull_refresh_list)
	private void onMyOrderListItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The row index is the position minus one, so tapping position 1 opens mDataList entry 0.
		if (mDataList.get(position - 1) != null) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent(this, MyOrderDetailActivity2.class);
			bundle.putString("BundleGetMyOrderTradeId", String.valueOf(mDataList
					.get(position - 1).getTrade_id()));
			intent.putExtras(bundle);
			startActivityForResult(intent, 110);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down resets to page 1 and replaces the list without the progress bar, since the
		// refresh header already shows activity.
		curPageNo = 1;
		onLoadData(false, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up appends the page after curPageNo, and it is offered only while onFinish leaves
		// the mode at BOTH.
		onLoadData(false, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is checked, so any child activity that returns RESULT_OK reloads the
		// list from the first page.
		switch (resultCode) {
		case RESULT_OK:
			onLoadData(1, true, false);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
