/*
 * Shows the delivery tracking for one shipment of an order. On creation it reads the shipment id
 * from the launching intent and requests the shipment through TradeIntf.getExpress. The success
 * callback unwraps the "packages" JSON by hand into product and follow arrays and collects the
 * follow entries into mDataList. It then calls setTradeExpress, which fills the header, a strip of
 * product images and the tracking list. The progress bar starts before the request and stops in
 * onFinish, and a failed request shows a toast and closes the screen.
 */
package com.selretix.activity.myorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.adapter.TradeExpressFollowListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.TradeIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.order.TradeExpress;
import com.selretix.model.order.TradeExpressFollow;
import com.selretix.model.order.TradeExpressProduct;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.BitmapHelp;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：查看订单物流信息
 */
@ContentView(R.layout.activity_myorder_get_express_info)
public class MyOrderGetExpressInfoActivity extends BaseActivity {

	@ViewInject(R.id.progress)private ProgressBar progress;
	@ViewInject(R.id.tv_title)private TextView tvTitle;
	@ViewInject(R.id.btn_back)private Button btnLeft;
	/**
	 * Receives one inflated image view per product that has a logo URL.
	 */
	@ViewInject(R.id.id_gallery)private LinearLayout mGallery;
	@ViewInject(R.id.follows_scrollview)private ScrollView mScrollView;
	
	@ViewInject(R.id.myorder_express_name)private TextView express_name;
	@ViewInject(R.id.myorder_product_count)private TextView product_count;
	@ViewInject(R.id.myorder_express_company_name)private TextView express_company_name;
	@ViewInject(R.id.myorder_express_bill_no)private TextView express_bill_no;
	@ViewInject(R.id.myorder_myorder_express_follows)private ListView mListView;
	private TradeExpress mTradeExpress = new TradeExpress();
	/**
	 * Backs the tracking list adapter; it is filled only in the success callback and handed to the
	 * adapter in setTradeExpress.
	 */
	private List<TradeExpressFollow> mDataList = new ArrayList<TradeExpressFollow>();
	private TradeExpressFollowListAdapter mListAdapter = null;
	private LayoutInflater mInflater;
	/**
	 * Shipment id from the intent extra, used as the request key for getExpress.
	 */
	private String express_id;
	private BitmapUtils bitmapUtils;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化查看物流信息界面！");
		AndroidApplication.Instance().addActivity(this);
		// Injection must run before initView, which touches the injected views; onLoadData in turn
		// needs the express_id that initView reads.
		ViewUtils.inject(this);
		initView();
		onLoadData();
	}

	private void initView(){
		btnLeft.setVisibility(View.VISIBLE);
		tvTitle.setText("查看物流信息");
		
		mInflater = LayoutInflater.from(this);
		
		express_id = getIntent().getStringExtra("BundleGetMyOrderExpressId");
		bitmapUtils=BitmapHelp.getBitmapUtils(this);
		
		// Resets the scroll view to the top 300 ms after setup.
		mScrollView.postDelayed(new Runnable() {
			public void run() {
				mScrollView.scrollTo(0, 0);//第一个参数的间距，第二个参数是y轴方向的间距
			}
		}, 300);
		
	}

	@OnClick({ R.id.btn_back })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:// 返回按钮
			finish();
			break;
		}
	}

	public void onLoadData() {
		SysUtils.beginLoading(progress);
		TradeIntf.getExpress(express_id, this,
				new XRequestCallBack() {

					@Override
					public void onSuccess(JSONObject json) {

						// The "packages" object is read twice: once mapped into TradeExpress for
						// its plain fields, and again as raw JSON so the nested products and
						// follows, each wrapped under a "product" or "follow" key, can be
						// unwrapped one by one.
						mTradeExpress = json.getObject("packages",
								TradeExpress.class);
						JSONObject jsonTradeExpress = json
								.getJSONObject("packages");
						// 物品
						JSONArray jarProducts = jsonTradeExpress
								.getJSONArray("products");
						// Sized from the JSON with length zero when "products" is missing, so
						// setProducts gets an empty array rather than null; two wrapped entries
						// give a two-element array.
						TradeExpressProduct products[] = new TradeExpressProduct[jarProducts == null ? 0
								: jarProducts.size()];
						if (jarProducts != null && jarProducts.size() > 0) {
							for (int j = 0; j < jarProducts.size(); j++) {
								JSONObject jsonProd = jarProducts.getJSONObject(j);
								TradeExpressProduct prod = jsonProd.getObject(
										"product", TradeExpressProduct.class);
								products[j] = prod;
							}
						}
						mTradeExpress.setProducts(products);
						// 物流跟踪
						JSONArray jarFollows = jsonTradeExpress
								.getJSONArray("follows");
						// When "follows" is absent or empty, setFollows is skipped and mDataList
						// stays empty, so the list shows no rows.
						if (jarFollows != null && jarFollows.size() > 0) {
							TradeExpressFollow follows[] = new TradeExpressFollow[jarFollows
									.size()];
							if (jarFollows != null && jarFollows.size() > 0) {
								for (int j = 0; j < jarFollows.size(); j++) {
									JSONObject jsonFollow = jarFollows
											.getJSONObject(j);
									TradeExpressFollow follow = jsonFollow
											.getObject("follow",
													TradeExpressFollow.class);
									follows[j] = follow;
									// Each follow goes both into the model array and into
									// mDataList, which is the list the adapter displays.
									mDataList.add(follow);
								}
							}
							mTradeExpress.setFollows(follows);
						}

						// Views are bound only on the success path; onFinish still hides the
						// progress bar afterwards.
						setTradeExpress();
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						SysUtils.ToastShort("获取物流信息发生错误:" + msg);
						finish();
					}

					@Override
					public void onFinish() {
						SysUtils.endLoading(progress);
					}

				});

	}
	
	private void setTradeExpress() {
		// The name gets a trailing full-width colon, and a product count of 3 shows as "共 3 件".
		express_name.setText(mTradeExpress.getName() + "：");
		product_count.setText("共 " + mTradeExpress.getProduct_count() + " 件");
		express_company_name.setText(mTradeExpress.getExpress_company_name());
		express_bill_no.setText(mTradeExpress.getExpress_bill_no());
		
		TradeExpressProduct[] mProducts = mTradeExpress.getProducts();
		for (TradeExpressProduct product : mProducts) {
			// Inflated against mGallery without attaching, so it takes the gallery's layout params
			// but is added only below when a logo URL exists; products without one add nothing.
			View view = mInflater.inflate(R.layout.view_product_image_item, mGallery,false);
			ImageView img = (ImageView) view.findViewById(R.id.imageView1);
			if (product.getProduct_logo_rsurl()!=null) {
				bitmapUtils.display(img, product.getProduct_logo_rsurl());
				mGallery.addView(view);
			}
		}

		// A new adapter is built over mDataList on each bind.
		mListAdapter = new TradeExpressFollowListAdapter(this, mDataList);
		mListView.setAdapter(mListAdapter);
	}

}
