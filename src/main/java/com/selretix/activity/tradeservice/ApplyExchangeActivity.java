/*
 * Shows the products of one order so the user can choose items to exchange. onCreate injects the
 * views, reads the order id from the Intent and calls onLoadData. The success callback rebuilds
 * the order's packages and gathers every package's products into mDataList, then setInfo binds
 * that list to the adapter. The static instance field points at the live screen until it is
 * destroyed.
 */
package com.selretix.activity.tradeservice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.selretix.R;
import com.selretix.adapter.ApplyExchangeProductListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.TradeIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.order.Trade;
import com.selretix.model.order.TradeExpress;
import com.selretix.model.order.TradeExpressProduct;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请换货：订单商品列表
 */
@ContentView(R.layout.activity_apply_exchange_list)
public class ApplyExchangeActivity extends BaseActivity{
	/**
	 * Set in onCreate and cleared in onDestroy, so other code can reach the open screen while it
	 * exists.
	 */
	public static ApplyExchangeActivity instance=null;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	/** 当前显示订单编号 */
	@ViewInject(R.id.trade_no)
	private TextView trade_no;
	/** 加载数据进度条 */
	@ViewInject(R.id.progress)
	private ProgressBar progress;
	@ViewInject(R.id.product_lv)
	private ListView mListView;
	private String trade_id="";
	private Trade mTrade=new Trade();
	private List<TradeExpressProduct> mDataList=new ArrayList<TradeExpressProduct>();
	private ApplyExchangeProductListAdapter mListAdapter=null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化申请换货界面！");
		AndroidApplication.Instance().addActivity(this);
		// Fields marked ViewInject stay null until this runs, so it must come before initView.
		ViewUtils.inject(this);
		instance=this;
		initView();
		onLoadData();
	}
	/**
	 * trade_id is null if the Intent lacks the extra, and that null is still passed to the
	 * request.
	 */
	private void initView(){
		btnLeft.setVisibility(View.VISIBLE);
		tvTitle.setText("申请换货");
		//从Intent获取订单trade_id
		trade_id=getIntent().getStringExtra("BundleGetMyOrderTradeId");
	}
	
	/**
	 * 从服务端获取订单信息
	 */
	public void onLoadData() {
		SysUtils.beginLoading(progress);
		TradeIntf.getTradeInfo(trade_id, this, new XRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				// The parsed Trade is later given freshly built packages at the end of this
				// method.
				mTrade = json.getObject("trade", Trade.class);
				// 从归属订单循环遍历出包裹（商品列表实际上挂在包裹下面）
				mDataList=new ArrayList<TradeExpressProduct>();
				JSONArray jarPackages = json.getJSONObject("trade").getJSONArray("packages");
				// Sized to the package count, or zero when "packages" is missing, so setPackages
				// always receives an array.
				TradeExpress[] packages = new TradeExpress[jarPackages == null ? 0 : jarPackages.size()];
				if (jarPackages != null && jarPackages.size() > 0) { //包裹中的商品列表
					for (int i = 0; i < jarPackages.size(); i++) {
						// The same "package" object is read twice: once raw to reach its products,
						// once mapped to a TradeExpress.
						JSONObject jsonPack = jarPackages.getJSONObject(i).getJSONObject("package");
						TradeExpress te = jarPackages.getJSONObject(i).getObject("package", TradeExpress.class);
						JSONArray jarProducts = jsonPack.getJSONArray("products");
						TradeExpressProduct[] products = new TradeExpressProduct[jarProducts == null ? 0 : jarProducts.size()];
						if (jarProducts != null && jarProducts.size() > 0) {  //遍历商品
							// Products are appended in package order, so packages with 2 and 3
							// items give a list of 5 in that order.
							for (int j = 0; j < jarProducts.size(); j++) {
								JSONObject jsonProd = jarProducts.getJSONObject(j);
								TradeExpressProduct prod = jsonProd.getObject("product", TradeExpressProduct.class);
								products[j] = prod;
								mDataList.add(prod);
							}
						}
						te.setProducts(products);
						packages[i] = te;
					}
				}
				mTrade.setPackages(packages);
				setInfo();
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				SysUtils.ToastShort("获取订单发生错误:" + msg);
				// Without order data there is nothing to show, so the screen closes.
				finish();
			}

			@Override
			public void onFinish() {
				// Runs after either outcome and hides the progress bar.
				SysUtils.endLoading(progress);
			}
		});	
	}
	
	 public void setInfo(){
		// A missing order number is shown as empty text.
		trade_no.setText(mTrade.getTrade_no() == null ? "" : mTrade.getTrade_no());
		mListAdapter = new ApplyExchangeProductListAdapter(ApplyExchangeActivity.this, mDataList, mTrade);
		mListView.setAdapter(mListAdapter);
		
	}

	@Override
	public void onDestroy() {
		// Clears the reference only if it still points at this activity, so a newer instance is
		// not lost.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@OnClick(R.id.btn_back)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	
}
