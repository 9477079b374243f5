/*
 * Loads an order by the id in the Intent extra "BundleGetMyOrderTradeId" and lists its products
 * for a return request. onCreate binds the views, sets the static instance, reads the id and calls
 * onLoadData. onLoadData fetches the order, rebuilds its packages and products from the JSON by
 * hand, and setInfo binds them to an adapter that also receives the order. Other code can call
 * onLoadData through the static instance to refresh the list while this screen is alive. A failed
 * load closes the screen.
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
import com.selretix.adapter.ApplyReturnProductListAdapter;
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

@ContentView(R.layout.activity_apply_retund_list)
public class ApplyReturnActivity extends BaseActivity {
	
	private static final String TAG = "tradeservice.ApplyReturnActivity";
	
	/**
	 * Set in onCreate and cleared in onDestroy, so it is non-null only while a screen exists.
	 */
	public static ApplyReturnActivity instance = null;
	
	@ViewInject(R.id.progress)
	private ProgressBar progress;
	
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	
	@ViewInject(R.id.product_lv)
	private ListView mListView;
	
	/**
	 * Replaced in initView by the Intent extra, which getStringExtra returns as null when absent.
	 */
	private String trade_id = "";
	
	private Trade mTrade = new Trade();
	
	private List<TradeExpressProduct> mDataList = new ArrayList<TradeExpressProduct>();
	
	@ViewInject(R.id.trade_no)
	private TextView trade_no;
	
	private com.selretix.adapter.ApplyReturnProductListAdapter mListAdapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化申请退货界面！");
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		// Set before onLoadData so a refresh can be requested while the first load runs.
		instance = this;
		initView();
		onLoadData();
	}
	
	private void initView(){
		btnLeft.setVisibility(View.VISIBLE);
		tvTitle.setText("申请退货");
		trade_id = getIntent().getStringExtra("BundleGetMyOrderTradeId");
	}
	
	public void onLoadData(){
		// Stays visible until the callback's onFinish ends it.
		SysUtils.beginLoading(progress);
		TradeIntf.getTradeInfo(trade_id, ApplyReturnActivity.this, new XRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				mTrade = json.getObject("trade", Trade.class);
				// A fresh list on each load keeps a refresh from duplicating rows.
				mDataList = new ArrayList<TradeExpressProduct>();
				// packages and their products are parsed by hand from the nested "package"/"product" objects
				JSONArray jarPackages = json.getJSONObject("trade").getJSONArray("packages");
				// The array length matches the JSON array; missing "packages" gives a zero-length
				// array, not null.
				TradeExpress[] arrPack = new TradeExpress[jarPackages == null ? 0 : jarPackages.size()];
				if(jarPackages!=null && jarPackages.size()>0){
					JSONObject jsonPack = null;
					JSONArray jarProducts = null;
					JSONObject jsonProd = null;
					for (int i = 0; i < jarPackages.size(); i++) {
						// Each entry wraps its package under "package". The raw object is used to
						// reach "products", and the typed copy is used for the other fields.
						jsonPack = jarPackages.getJSONObject(i).getJSONObject("package");
						TradeExpress te = jarPackages.getJSONObject(i).getObject("package", TradeExpress.class);
						jarProducts = jsonPack.getJSONArray("products");
						// For example, a package with 3 product entries gives a 3-slot array. Each
						// product, taken from its entry's "product" key, also goes into mDataList,
						// so the list holds every product across packages in order.
						TradeExpressProduct[] arrProd = new TradeExpressProduct[jarProducts == null ? 0 : jarProducts.size()];
						if(jarProducts!=null && jarProducts.size()>0){
							TradeExpressProduct prod = null;
							for (int j = 0; j < jarProducts.size(); j++) {
								jsonProd = jarProducts.getJSONObject(j);
								prod = jsonProd.getObject("product", TradeExpressProduct.class);
								arrProd[j] = prod;
								mDataList.add(prod);
							}
						}
						te.setProducts(arrProd);
						arrPack[i] = te;
					}
				}
				// setInfo must come after this, because the adapter is given mTrade with its
				// rebuilt packages.
				mTrade.setPackages(arrPack);
				setInfo();
			}
			@Override
			public void onFailure(int errorCode, String msg) {
				SysUtils.ToastShort("获取订单发生错误:" + msg);
				ApplyReturnActivity.this.finish();
			}
			@Override
			public void onFinish() {
				SysUtils.endLoading(progress);
			}
		});
	}
	
	public void setInfo(){
		trade_no.setText(mTrade.getTrade_no()==null?"":mTrade.getTrade_no());
		// A new adapter is made on each load, so it always gets the current list and order.
		mListAdapter = new ApplyReturnProductListAdapter(this, mDataList, mTrade);
		mListView.setAdapter(mListAdapter);
	}

	@OnClick({ R.id.btn_back})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				ApplyReturnActivity.this.finish();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// An older screen being destroyed after a newer one was created leaves the newer instance
		// in place.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
