/*
 * Lets the user pick a coupon for the current order and hands it back to the calling screen.
 * onCreate first reads the order price, freight, product ids and game id from the launching
 * intent, then builds the list, then requests coupons, so the game id is already set when the
 * request is sent. Tapping a coupon checks it against the order. A coupon that passes is returned
 * with RESULT_OK under the key "coupon"; otherwise a toast explains why it cannot be used.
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
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.selretix.R;
import com.selretix.activity.myorder.MyOrderConfirmActivity2;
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
 * 选择优惠券
 */
@ContentView(R.layout.activity_select_store_coupon)
public class SelectStoreCouponActivity extends BaseActivity {

	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	
	// 优惠券列表
	@ViewInject(R.id.lv_coupon_flow)
	private ListView mListView;
	@ViewInject(R.id.layout_no_data)
	private LinearLayout layoutNoData;
	@ViewInject(R.id.no_data_tv)
	private TextView tvNoData;

	@ViewInject(R.id.progress)
	private ProgressBar progress;

	/**
	 * The same list instance is given to the adapter and refilled in place by the request
	 * callback, so the adapter always shows this list.
	 */
	private List<StoreCoupon> mDataList = new ArrayList<StoreCoupon>();
	private StoreCouponListAdapter mListAdapter = null;
	
	/**
	 * These values are only read when a coupon is tapped, to check it against the order; the game
	 * id is also passed to the coupon request.
	 */
	private String   orderPrice;
	private String   totalFreight = "";
	private ArrayList<String> productIdList = new ArrayList<String>();
	private String gameId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化优惠劵界面！");
		// 加入Activity管理
		AndroidApplication.Instance().addActivity(this);

		// 注解绑定UI
		ViewUtils.inject(this);

		// Parameters must be read before onLoadData, because the request uses gameId, and initView
		// must run first so the adapter exists when results arrive.
		getPreActivityParams();
		initView();
		onLoadData();
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		btnLeft.setVisibility(View.VISIBLE);
		tvTitle.setText("选择优惠劵");

		tvNoData.setText("还没有相应的优惠券");
		// 优惠券列表
		mListAdapter = new StoreCouponListAdapter(this,mDataList);
		mListView.setAdapter(mListAdapter);		
	}

	/**
	 * 获取上一Activity传递参数
	 */
	private void getPreActivityParams() {
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			if (extras.containsKey("orderPrice")) 
				this.orderPrice = extras.getString("orderPrice");
			if (extras.containsKey("totalFreight")) 
				this.totalFreight = extras.getString("totalFreight");
			if (extras.containsKey("productIdList")) 
				this.productIdList = extras.getStringArrayList("productIdList");
			if (extras.containsKey("gameId")) 
				this.gameId = extras.getString("gameId");
		}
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

	// 优惠券列表点击事件
	@OnItemClick(R.id.lv_coupon_flow)
	private void onCategoryItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The position indexes mDataList directly, because the adapter was built over this list.
		StoreCoupon storeCoupon = mDataList.get(position);
		if (storeCoupon != null) {
			String msg = "";
			Boolean flag = false;
			Integer coupon_type  = storeCoupon.getCoupon_type();
			Float total_amount   = Float.parseFloat(storeCoupon.getTotal_amount());
			Float price          = Float.parseFloat(orderPrice);
			Float express_amount = Float.parseFloat(totalFreight);
			String coupon_name   = storeCoupon.getCoupon_name();
			Integer isCanUse     = storeCoupon.getIs_can_use();
			
			// A null is_can_use counts as usable; only an explicit 0 blocks the coupon before any
			// type check.
			if (isCanUse != null && isCanUse == 0) {
				SysUtils.ToastShort("活动商品不能使用优惠券");
			} else {
				// 满减券, 订单金额需达到满减值
				if (coupon_type == 1) {
					// A threshold of 0 or less means there is no minimum. Example: threshold 100
					// and order price 80 gives 80 < 100, so a toast is shown and nothing is
					// returned.
					if (total_amount > 0 && price < total_amount) {
						msg = "亲，您不满足使用“" + coupon_name + "”优惠券";
						flag = true;
					}
				} else if (coupon_type == 2) { //包邮券
					// A free-shipping coupon is refused only when the order's freight is exactly
					// 0.
					if (express_amount == 0) {
						msg = "亲，您所购买的产品包邮";
						flag = true;
					}
				} else if (coupon_type == 3){ // 指定商品券
					// A missing product id is compared as 0.
					Long prodId = storeCoupon.getProduct_id() == null ? 0L : storeCoupon.getProduct_id().longValue(); 
					for (String productId : productIdList) {
						// The flag is set as soon as any product in the order differs from the
						// coupon's product. Example: ids ["5","7"] with coupon product 5 are
						// refused because of "7".
						if (Long.parseLong(productId) != prodId) {
							msg = "亲，您所购买的产品没有参加“" + coupon_name + "”优惠活动";
							flag = true;
						}
					}
				}

				if (flag) {
					SysUtils.ToastShort(msg);
				} else {
					// The caller receives this intent in onActivityResult and reads the coupon
					// from the "coupon" extra.
					Intent intent = new Intent(this, MyOrderConfirmActivity2.class);
					intent.putExtra("coupon", storeCoupon);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		}
	}

	
	/**
	 * 获取列表内容
	 * */
	public void onLoadData() {
		// 1、查询列表Data
		ShopIntf.getCouponList("0", "1", "100", gameId, this,
				new XRequestCallBack() {				
					// The arguments "0", "1" and "100" request status 0 (unused, going by
					// StoreCouponActivity), page 1, with 100 rows per page.
					@Override
					public void onSuccess(JSONObject json) {
						JSONArray fJar = json.getJSONArray("store_coupon_results");
						int curCount = json.getIntValue("total_count");
						mDataList.clear();
						// The empty state is decided by total_count rather than by the size of the
						// array; the list is cleared before either branch.
						if (curCount == 0) {
							layoutNoData.setVisibility(View.VISIBLE);
						} else {
							layoutNoData.setVisibility(View.GONE);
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
					}

					@Override
					public void onFinish() {
						// 终止加载
						SysUtils.endLoading(progress);
					}
				});
	}
}
