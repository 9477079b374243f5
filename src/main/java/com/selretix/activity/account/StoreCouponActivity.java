/*
 * Shows the user's coupons in three tabs (unused, used, expired) as a paged pull-to-refresh list.
 * The tab click, pull-down and pull-up handlers all go through onLoadData, sharing curStateColumn,
 * curPageNo, queryPageNo and curCount. A tab change or pull-down resets to page 1 and replaces the
 * list. A pull-up requests the next page and appends to the list, and curPageNo advances only when
 * that request succeeds. When each request finishes, the pull mode is set from whether the loaded
 * pages cover the total count.
 */
package com.selretix.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;
import com.selretix.R;
import com.selretix.adapter.StoreCouponListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ShopIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.store.StoreCoupon;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XHttpUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */
@ContentView(R.layout.activity_store_coupon)
public class StoreCouponActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{
	/**
	 * Status codes passed to the coupon request as its first argument.
	 */
	private static String UNUSED  = "0";         // 未使用
	private static String USED    = "1";         // 已使用
	private static String UNVALID = "-1";        // 已过期

	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.unused)
	private RadioButton btn1Unused;
	@ViewInject(R.id.used)
	private RadioButton btn2Used;
	@ViewInject(R.id.unvalid)
	private RadioButton btn3Unvalid;
	
	// 优惠券列表
	@ViewInject(R.id.lv_coupon_flow)
	private PullToRefreshListView mListView;
	@ViewInject(R.id.layout_no_data)
	private LinearLayout noDataLayout;
	@ViewInject(R.id.no_data_tv)
	private TextView noDataTv;

	@ViewInject(R.id.progress)
	private ProgressBar progress;

	private List<StoreCoupon> mDataList = new ArrayList<StoreCoupon>();
	private StoreCouponListAdapter mListAdapter = null;
	private String     curStateColumn    = UNUSED ;	       // UNUSED:优惠券未使用,      USED:已使用,  
	                                                       // UNVALID:优惠券已过期 

	private int        curPageNo         = 1; // 当前页
	/**
	 * queryPageNo is the page actually requested; the callbacks read it to tell whether the first
	 * page was loaded.
	 */
	private int        queryPageNo       = 1; // 实际查询的页码
	private int        curPageSize       = 10; // 默认每页行数
	private int        curCount          = 0; // 总记录数
	private String     curSelStr         = "未使用"; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化优惠劵界面！");
		// 加入Activity管理
		AndroidApplication.Instance().addActivity(this);

		// 注解绑定UI
		ViewUtils.inject(this);
		initView();
		onLoadData( true, false);
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		btnLeft.setVisibility(View.VISIBLE);
		tvTitle.setText("优惠劵");

		noDataTv.setText("还没有" + curSelStr + "的优惠劵");
		// 处理顾客优惠劵 
		btn1Unused.setTag(new String[] {UNUSED,"0"});
		btn2Used.setTag(new String[] {USED,"0"});
		btn3Unvalid.setTag(new String[] {UNVALID,"0"});
		//设置第1个优惠券为选中
		btn1Unused.setChecked(true);
		btn1Unused.setTextColor(this.getResources().getColor(R.color.White));
		
		// 优惠券列表
		mListAdapter = new StoreCouponListAdapter(this,mDataList);
		mListView.setAdapter(mListAdapter);		
		mListView.setOnRefreshListener(this);
	}

	
	@OnClick({R.id.unused,R.id.used,R.id.unvalid})
	private void onRadioButtonClick(RadioButton rBtn) {
		// Switching tabs sets the status and its display text, then reloads page 1 with the
		// progress bar shown.
		curStateColumn = ((String[]) rBtn.getTag())[0];

		if (curStateColumn.equals(UNUSED))
			curSelStr = "未使用";
		if (curStateColumn.equals(USED))
			curSelStr = "已使用";
		if (curStateColumn.equals(UNVALID)) 
			curSelStr = "已过期";
		
		LogUtils.d(rBtn.getText().toString() + " 点击");
	
		curPageNo = 1;
		onLoadData(true,false); // 重新加载
	}
	
	
	@OnClick({ R.id.btn_back })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back: // 返回
			finish();
			break;
		default:
			break;		
		}
	}

	
	/**
	 * 获取列表内容
	 * */
	public void onLoadData(boolean isLoading, final boolean isMoreLoad) {
		// isLoading controls only the progress bar; the pull gestures pass false.
		if (isLoading) {
			SysUtils.beginLoading(progress); // 开始加载
		}

		// 确定查询页码
		queryPageNo = curPageNo;
		// A load-more request asks for curPageNo + 1 but does not change curPageNo yet. Onsuccess
		// then increments it, so a failed request leaves the page number unchanged.
		if (isMoreLoad) 
			queryPageNo++;
		
		// 1、查询列表Data
		ShopIntf.getCouponList(curStateColumn, String.valueOf(queryPageNo), String.valueOf(curPageSize), "", 
				this, new XRequestCallBack() {
					@Override
					public void onSuccess(JSONObject json) {
						JSONArray fJar = json.getJSONArray("store_coupon_results");
						curCount = json.getIntValue("total_count");
						// Appending on load-more and clearing otherwise keeps mDataList equal to
						// pages 1 through curPageNo.
						if (isMoreLoad) 
							curPageNo++;
						else
							mDataList.clear(); // 非滑动加载需要清空原有List
						
						if (curCount == 0) {

							// With no records, the empty view replaces the list only for a
							// first-page query; a load-more that returns nothing leaves the list
							// as it is.
							if (queryPageNo == 1) { // 列表为空
								noDataLayout.setVisibility(View.VISIBLE);
								mListView.setVisibility(View.GONE);
								noDataTv.setText("还没有" + curSelStr + "的优惠劵");
							}
						} else {
							noDataLayout.setVisibility(View.GONE);
							mListView.setVisibility(View.VISIBLE);
							for (int i = 0; i < fJar.size(); i++) {
								StoreCoupon tmpStoreCoupon = fJar.getJSONObject(i).getObject(
										"store_coupon_result", StoreCoupon.class);
								mDataList.add(tmpStoreCoupon);
							}
						}

						// 填充列表数据对象
						mListAdapter.setDataList(mDataList);
						mListAdapter.notifyDataSetChanged();
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						XHttpUtils.printErrorInfo(errorCode, msg);
						SysUtils.ToastShort("获取优惠劵失败");

						// A failed first-page request shows the empty view, while a failed
						// load-more keeps the rows already shown.
						if (queryPageNo == 1) { // 列表为空
							noDataLayout.setVisibility(View.VISIBLE);
							mListView.setVisibility(View.GONE);
						}
					}

					@Override
					public void onFinish() {
						// 终止加载
						SysUtils.endLoading(progress);
						// Ends the pull indicator whether the request succeeded or failed.
						mListView.onRefreshComplete();

						// 列表刷新后当前最大页大于等于总记录数
						if ((curPageNo * curPageSize) >= curCount) {
							// Example: page 2, page size 10, total 25 gives 20 < 25, so pull-up
							// stays enabled. With total 20, 20 >= 20, so only pull-down remains
							// and the last-page toast appears because the page is above 1.
							mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							if (curPageNo > 1)
								SysUtils.ToastShort("已经是最后一页！");
						} else {
							mListView.setMode(PullToRefreshBase.Mode.BOTH);
						}
					}
				});
	}

	
	@OnRadioGroupCheckedChange(R.id.radio_group)
	private void onRadioGroupChange(RadioGroup g, int index) {
		// Colours the checked button white and every other radio button the other colour; initView
		// colours the first button itself when it checks it.
		for (int i = 0; i < g.getChildCount(); i++) {
			if (g.getChildAt(i) instanceof RadioButton) {
				RadioButton rBtn = (RadioButton) g.getChildAt(i);
				if (rBtn.getId() == g.getCheckedRadioButtonId()) {
					rBtn.setTextColor(this.getResources().getColor(
							R.color.White));
				} else {
					rBtn.setTextColor(this.getResources().getColor(
							R.color.R45G195R202));
				}
			}
		}
	}

	
	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 重新加载
		curPageNo = 1;
		// Pull-down reloads page 1 without the progress bar and replaces the list.
		onLoadData(false, false);
	}
	
	/**
	 * 上拉加载
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 加载更多
		onLoadData(false, true);
	}
}
