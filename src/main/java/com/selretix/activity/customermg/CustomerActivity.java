/*
 * Lets the user search the store's customers by keyword, page through the results in a
 * pull-to-refresh list, and open a detail screen by tapping a row. onCreate injects the views,
 * wires the adapter and listeners, then loads page 1 with an empty keyword. The search button,
 * pull-down and pull-up all call searchMyCustomers. Its callback shares curPageNo, total and
 * customerList with the activity: it appends each page, advances curPageNo and, in onFinish,
 * decides whether pull-up stays enabled. The search button and pull-down reset curPageNo to 0 to
 * start over, while pull-up leaves it so the next page is fetched.
 */
package com.selretix.activity.customermg;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.selretix.R;
import com.selretix.adapter.CustomerListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ShopIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.store.StoreCustomer;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_customermg_search)
public class CustomerActivity extends BaseActivity implements OnRefreshListener2<ListView>{

	@ViewInject(R.id.layout_no_data)
	private LinearLayout layoutNoData; // 无数据布局
	
	@ViewInject(R.id.no_data_tv)
	private TextView tvNoData;
	
	@ViewInject(R.id.btn_back)
    private Button btnLeft;
	
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	
	@ViewInject(R.id.btn_search_goods)
	private Button btnSearch;	// 搜索按钮
	
	@ViewInject(R.id.search_textbox_input)
	private EditText etSearch;  // 搜索框
	
	@ViewInject(R.id.search_clear_btn)
	private ImageView btnClear;
	
	@ViewInject(R.id.lv_search_result)
	private PullToRefreshListView lvResult;
	
	@ViewInject(R.id.progress)
	private ProgressBar progress;
	
	private List<StoreCustomer> customerList = new ArrayList<StoreCustomer>(); // 客户列表
	StoreCustomer customer; // 跳转页面用的临时跳转
	private CustomerListAdapter customerAdapter;
	/**
	 * Counts the pages already loaded, not the page being requested; the request sends curPageNo +
	 * 1, so 0 asks for page 1 and 2 asks for page 3.
	 */
	private int curPageNo = 0;			// 当前页
	private int curPageSize = 10;		// 每页大小
	/**
	 * Holds total_count from the last response; onFinish compares it with curPageNo * curPageSize
	 * to decide whether more pages exist.
	 */
	private int total = 0;				// 客户总量
	/**
	 * Keyword of the last search-button press; pull-down and pull-up reuse it rather than the
	 * box's current text, so edited text is not searched until the button is pressed.
	 */
	private String curKeyword = "";
	public static final String HINT_OF_SEARCH = "请输入买家姓名、手机号或微信号";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化客户管理界面！");
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		initView();
		searchMyCustomers(this.curKeyword, true);
	}
	
	private void initView() {
		btnLeft.setVisibility(View.VISIBLE);
		tvTitle.setText("客户管理");
		tvNoData.setText("还没有相应的客户");
		
		etSearch.setHint(HINT_OF_SEARCH);
		customerAdapter = new CustomerListAdapter(this, customerList);
		lvResult.setAdapter(customerAdapter);
		lvResult.setOnRefreshListener(this);
		etSearch.addTextChangedListener(watcher);
		btnClear.setVisibility(View.GONE);
	}
	
	@OnClick({ R.id.btn_search_goods, R.id.btn_back, R.id.search_clear_btn })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search_goods: // 搜索客户
			String keyword = etSearch.getText().toString();
			this.curKeyword = keyword;
			this.curPageNo = 0; // 重置当前页号
			searchMyCustomers(keyword, true);
			break;
		case R.id.search_clear_btn: // 清空搜索框按钮
			// Only empties the box; curKeyword and the rows shown stay as they were until the next
			// search.
			etSearch.setText("");
			btnClear.setVisibility(View.GONE); // 隐藏
			break;
		case R.id.btn_back: { // 返回
			finish();
			break;
		}
		default:
			break;
		}

	}

	public void searchMyCustomers(String keyword , boolean isFirstLoad) {
		String pageNo = String.valueOf(this.curPageNo + 1); // 页号
		String pageSize = String.valueOf(this.curPageSize); // 页面显示数量为curPageSize

		// isFirstLoad only decides whether the progress bar is started; onFinish ends it in every
		// case.
		if(isFirstLoad){
			SysUtils.beginLoading(progress);
		}
		ShopIntf.getCustomerList(keyword, pageNo, pageSize, this, new XRequestCallBack() {

			@Override
			public void onStart() {
				// Stays disabled for the whole request so the button cannot start another page
				// load before onFinish re-enables it.
				btnSearch.setClickable(false); // 设置成不可点击
				if(curPageNo == 0){
					// Pull-up is switched off while a fresh search runs; onFinish switches it back
					// on only if more pages remain.
					lvResult.setMode(Mode.PULL_FROM_START);
					total = 0;
				}
			}

			@Override
			public void onSuccess(JSONObject json) {
				// Old rows are dropped only when the first page's response arrives, so they stay
				// on screen while the request runs.
				if (curPageNo == 0)
					customerList.clear(); // 总页号为0，开始加载数据
				total = json.getIntValue("total_count");	// 获取总量
				if (total == 0) {
					customerAdapter.setDataList(customerList);
					customerAdapter.notifyDataSetChanged();
					if(curPageNo == 0){	// curPageNo==0表示首次加载
						layoutNoData.setVisibility(View.VISIBLE);
					}
					// curPageNo stays 0 here, and onFinish turns pull-up off (0 >= 0).
					return ;
				}
				layoutNoData.setVisibility(View.GONE);
				lvResult.setVisibility(View.VISIBLE); // 加载失败后可能被隐藏
				JSONArray customerJArray = json.getJSONArray("store_customers");
				if (null != customerJArray) {
					// Advanced only when the array is present, so a response without
					// store_customers leaves the page number unchanged.
					curPageNo = curPageNo + 1; // 页号增加
					for (int i = 0; i < customerJArray.size(); i++) {
						customerList.add(customerJArray.getJSONObject(i).getObject("store_customer", StoreCustomer.class));
					}
					customerAdapter.setDataList(customerList);
					customerAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				SysUtils.ToastShort("搜索客户失败");
				// A failed first page hides the list and shows the no-data layout. A failed later
				// page keeps its rows, and because curPageNo was not advanced, the next pull-up
				// asks for the same page again.
				if(curPageNo == 0){
					layoutNoData.setVisibility(View.VISIBLE);
					lvResult.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFinish() {
				btnSearch.setClickable(true); // 设置成可点击
				lvResult.onRefreshComplete();
				SysUtils.endLoading(progress);
				// With total 25 and size 10, after page 2 (20 >= 25 is false) pull-up stays on.
				// After page 3 (30 >= 25) it is turned off. With total 20, pull-up is turned off
				// after page 2.
				if (curPageNo * curPageSize >= total) {
					lvResult.setMode(Mode.PULL_FROM_START);
					// The "last page" toast is skipped when every customer fit on the first page.
					if (curPageNo > 1) {
						SysUtils.ToastShort("最后一页");
					}
				} else {
					lvResult.setMode(Mode.BOTH);
				}
			}
		});
	}

	@OnItemClick (R.id.lv_search_result)
	public void onItemClick(AdapterView<?> parent, final View view,final int position, long id) {
		// 点击item，跳转到客户详细信息页面
		Intent intent = new Intent();
		if (customerList != null && customerList.size() > 0) {
			// List positions run one ahead of customerList indices, so position 1 selects index 0.
			// When the list is empty, customer keeps whatever it held before, and that value is
			// passed on.
			customer = customerList.get(position -1); // 选择客户
		}
		Bundle data = new Bundle();
		// CustomerInfoActivity reads this under the same key "customer".
		data.putSerializable("customer", customer);
		intent.putExtras(data);
		intent.setClass(this, CustomerInfoActivity.class);
		startActivity(intent);
	}
	
	// 输入框内容变化
	TextWatcher watcher = new TextWatcher() {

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
			// Only ever shows the clear button; the clear-button handler is what hides it, so
			// deleting the text by hand leaves it visible.
			if(s != null && !TextUtils.isEmpty(s.toString())){
				btnClear.setVisibility(View.VISIBLE);
			}
		}
	};

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.curPageNo = 0; // 重置当前页号
		this.searchMyCustomers(this.curKeyword, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// No reset is done here: curPageNo already counts the loaded pages, so this fetches the
		// next one.
		this.searchMyCustomers(this.curKeyword, false);
	}
	
}
