/*
 * Loads one after-sale refund order by the service_id string passed in the Intent and fills a
 * detail screen with it. When the order names a trade, it also loads that trade's packages into a
 * second list. onCreate injects the views, labels the four section headers and reads service_id,
 * then onLoadData makes the service request. On success the result is stored in mTradeService,
 * getTradeExpress starts the package request when a trade id is present, and setTradeServiceDetail
 * fills the views; on failure a toast is shown and the screen closes. Each request starts the
 * progress bar and ends it in its onFinish.
 */
package com.selretix.activity.tradeservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.adapter.TradeServicePackgeListAdapter;
import com.selretix.adapter.WhiteBgItemAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.TradeIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.order.TradeExpress;
import com.selretix.model.order.TradeExpressProduct;
import com.selretix.model.order.TradeService;
import com.selretix.utils.DateUtils;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 售后单(退款)详情界面
 */
@ContentView(R.layout.activity_trade_service_detail_refund)
public class TradeServiceRefundActivity extends BaseActivity {
    
    //页头相关
    @ViewInject(R.id.btn_back)
    private Button btnLeft;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.progress)
    private ProgressBar progress;
    @ViewInject(R.id.trade_service_scrollview)
    private ScrollView mScrollView;
    @ViewInject(R.id.trade_service_info_title)
    private LinearLayout titleLayout1;
    @ViewInject(R.id.original_order_title)
    private LinearLayout titleLayout2;
    @ViewInject(R.id.platform_message_title)
    private LinearLayout titleLayout3;
    @ViewInject(R.id.finish_message_title)
    private LinearLayout titleLayout4;
    
    @ViewInject(R.id.state_name)
    private TextView state_name;
    @ViewInject(R.id.apply_type)
    private TextView apply_type;
    @ViewInject(R.id.trade_service_bill_no)
    private TextView bill_no;
    @ViewInject(R.id.accept_time)
    private TextView accept_time;
    @ViewInject(R.id.refund_price)
    private TextView refund_price;
    @ViewInject(R.id.apply_reason)
    private TextView apply_reason;
    
    @ViewInject(R.id.trade_no)
    private TextView trade_no;
    @ViewInject(R.id.trade_start_time)
    private TextView trade_start_time;
    @ViewInject(R.id.trade_pay_time)
    private TextView trade_pay_time;
    @ViewInject(R.id.trade_sign_time)
    private TextView trade_sign_time;
    @ViewInject(R.id.trade_product_buy_count)
    private TextView trade_product_buy_count;
    
    @ViewInject(R.id.trade_service_packages)
    private ListView mListView;
    @ViewInject(R.id.platform_message)
    private ListView platform_message;
    @ViewInject(R.id.finish_message)
    private ListView finish_message;
    
    @ViewInject(R.id.layout_original_order)
    private LinearLayout layout_original_order;
    @ViewInject(R.id.layout_platform_message)
    private LinearLayout layout_platform_message;
    @ViewInject(R.id.layout_finish_message)
    private LinearLayout layout_finish_message;
    
    /**
     * Starts empty and is replaced by the parsed trade_service object; setTradeServiceDetail reads
     * every detail field from it.
     */
    private TradeService mTradeService = new TradeService();
    /**
     * Packages of the original trade, appended in getTradeExpress and handed to a new adapter
     * after each response.
     */
    private List<TradeExpress> mDataList = new ArrayList<TradeExpress>();
    private TradeServicePackgeListAdapter mListAdapter = null;
    
    private TextView trade_service_info_title;// 售后单信息
  	private TextView original_order_title;// 原订单
	private TextView platform_message_title;// 平台反馈
	private TextView finish_message_title;// 完成时间
	
	/**
	 * Set from the Intent in initView; onLoadData must run after initView so that the request
	 * carries it.
	 */
	private String  service_id;
	 

    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		LogUtils.d("初始化退款售后单界面！");
        AndroidApplication.Instance().addActivity(this);
        ViewUtils.inject(this); //注解方式实例化界面视图组件
        initView();
        onLoadData();
	}

    private void initView() {
        btnLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("售后单");
        
        // Each header layout contains its own view with id common_title_tv, so the lookup is
        // scoped to that layout; a window-wide lookup could not tell the four headers apart.
        trade_service_info_title = (TextView) titleLayout1.findViewById(R.id.common_title_tv);
        trade_service_info_title.setText("售后单信息");
        
        original_order_title = (TextView) titleLayout2.findViewById(R.id.common_title_tv);
        original_order_title.setText("原始订单");
        
        platform_message_title = (TextView) titleLayout3.findViewById(R.id.common_title_tv);
        platform_message_title.setText("平台反馈");
        
        finish_message_title = (TextView) titleLayout4.findViewById(R.id.common_title_tv);
        finish_message_title.setText("完成时间");
       
        mScrollView.smoothScrollTo(0, 0); // 初始化页面显示在顶部
        
        service_id = getIntent().getStringExtra("service_id");
    }

	public void onLoadData() {
		SysUtils.beginLoading(progress);
		TradeIntf.getServiceTrade(service_id, this, new XRequestCallBack() {

			@Override
			public void onSuccess(JSONObject json) {
				// Maps the trade_service field of the response into a TradeService, replacing the
				// empty instance.
				mTradeService = json.getObject("trade_service", TradeService.class);
				
				String trade_id = String.valueOf(mTradeService.getTrade_id());
				// The package request starts only when the trade id is non-null.
				// setTradeServiceDetail is called right after starting it, so the detail fields
				// are filled without waiting for the packages.
				if (mTradeService.getTrade_id() != null && !"".equals(trade_id)) {
					//初始化原始订单
					getTradeExpress(trade_id);
                }
				
				// 初始化售后单详情
				setTradeServiceDetail();
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				SysUtils.ToastShort("获取订单详情发生错误:" + msg);
				// Without a service order there is nothing to show, so the screen closes after the
				// toast.
				finish();
			}

			@Override
			public void onFinish() {
				SysUtils.endLoading(progress);
			}

		});
	}
	
	/**
     * 查询原始订单的包裹
     */
    public void getTradeExpress(String trade_id) {
		SysUtils.beginLoading(progress);
		TradeIntf.getTradeInfo(trade_id, this, new XRequestCallBack() {
			
			@Override
			public void onSuccess(JSONObject json) {
				TradeExpress te = null;
				// Expected response shape: trade.packages is an array whose elements each wrap a
				// package object, and each package holds a products array whose elements each wrap
				// a product object. For example, two packages with three and one products give two
				// TradeExpress entries carrying product arrays of length 3 and 1.
				JSONObject jsonTrade = json.getJSONObject("trade");
	        	JSONArray jarPackages = jsonTrade.getJSONArray("packages");
	        	JSONObject jsonPack = null;
	        	// Sized zero when packages is absent, in which case the loop below is skipped and
	        	// mDataList stays as it was.
	        	TradeExpress[] packages = new TradeExpress[jarPackages == null ? 0 : jarPackages.size()];
	        	TradeExpressProduct[] products = null;
	        	JSONObject jsonProd = null;
	        	TradeExpressProduct prod = null;
	        	if(jarPackages != null && jarPackages.size() > 0) {
	        		for(int i=0; i<jarPackages.size(); i++) {
	        			jsonPack = jarPackages.getJSONObject(i).getJSONObject("package");
	        			// The same package element is read twice: once as raw JSON to reach its
	        			// products array, and once mapped to TradeExpress.
	        			te = jarPackages.getJSONObject(i).getObject("package", TradeExpress.class);
	        			JSONArray jarProducts = jsonPack.getJSONArray("products");
	        			// A package without a products array gets an empty array rather than null.
	        			products = new TradeExpressProduct[jarProducts == null ? 0 : jarProducts.size()];
	        			if(jarProducts != null && jarProducts.size() > 0) {
	        				for(int j=0; j<jarProducts.size(); j++) {
	        					jsonProd = jarProducts.getJSONObject(j);
		        				prod = jsonProd.getObject("product", TradeExpressProduct.class);
		        				products[j] = prod;
	        				}
	        			}
	        			te.setProducts(products);
	        			packages[i] = te;
	        			mDataList.add(te);
	        		}
	        	}
	    		
	        	// A new adapter is set on each response, covering everything accumulated in
	        	// mDataList.
	        	mListAdapter = new TradeServicePackgeListAdapter(TradeServiceRefundActivity.this, mDataList);
	    		mListView.setAdapter(mListAdapter);
			}
			
			@Override
			public void onFailure(int errorCode, String msg) {
				// Unlike a failed service request, a failed package request only shows a toast and
				// leaves the screen open.
				SysUtils.ToastShort("获取包裹发生错误:" + msg);
			}
			
			@Override
			public void onFinish() {
				SysUtils.endLoading(progress);
			}
		});
    }

	/**
	 * Writes mTradeService into the views, falling back to empty text for missing strings and
	 * times, to "0.00" for a missing refund price and to "0" for a missing buy count. Times are
	 * wrapped in new Date(...) and formatted with DateUtils.TIME_PATTERN_YMDHMS. The price always
	 * gets a ￥ prefix, so a null price shows as ￥0.00, and the apply type is always the fixed
	 * refund label.
	 */
	private void setTradeServiceDetail() {
		// 售后详情状态
        state_name.setText(mTradeService.getState_name() == null ? "" : mTradeService.getState_name());
        // 售后详情 申请类型
        apply_type.setText("申请退款");
        // 售后详情 申请单号
        bill_no.setText(mTradeService.getBill_no() == null ? "" : mTradeService.getBill_no());
        // 售后详情 申请时间
        accept_time.setText(mTradeService.getAccept_time() == null ? "" : DateUtils.dateToString(new Date(mTradeService.getAccept_time()), DateUtils.TIME_PATTERN_YMDHMS));
        // 售后详情 退款金额
        refund_price.setText("￥" + (mTradeService.getRefund_price() == null ? "0.00" : mTradeService.getRefund_price()));
        // 售后详情 退款原因
        apply_reason.setText(mTradeService.getApply_reason() == null ? "" : mTradeService.getApply_reason());
        // 原始订单 订单编号
        trade_no.setText(mTradeService.getTrade_no() == null ? "" : mTradeService.getTrade_no());
        // 原始订单 下单时间
        trade_start_time.setText(mTradeService.getTrade_start_time() == null ? "" : DateUtils.dateToString(new Date(mTradeService.getTrade_start_time()), DateUtils.TIME_PATTERN_YMDHMS));
        // 原始订单 付款时间
        trade_pay_time.setText(mTradeService.getTrade_pay_time() == null ? "" : DateUtils.dateToString(new Date(mTradeService.getTrade_pay_time()), DateUtils.TIME_PATTERN_YMDHMS));
        // 原始订单 收货时间
        trade_sign_time.setText(mTradeService.getTrade_sign_time() == null ? "" : DateUtils.dateToString(new Date(mTradeService.getTrade_sign_time()), DateUtils.TIME_PATTERN_YMDHMS));
        // 原始订单 购买数量
        trade_product_buy_count.setText(String.valueOf(mTradeService.getTrade_product_buy_count()==null?"0":mTradeService.getTrade_product_buy_count()));
        // 平台反馈
        String pmStr = mTradeService.getPlatform_message();
        // The platform message is split on <br/> into one row per piece, e.g. "a<br/>b" gives rows
        // a and b. The section is made visible only when there is text; otherwise its visibility
        // is left as the layout sets it.
        if (!TextUtils.isEmpty(pmStr)){
        	layout_platform_message.setVisibility(View.VISIBLE);
        	List<String> list = new ArrayList<String>();
        	for (String str : pmStr.split("<br/>")) { //按<br/>分割
        		list.add(str);
        	}
        	platform_message.setAdapter(new WhiteBgItemAdapter(this,     
                    list));
        }
        // 完成时间
        String fmStr = mTradeService.getFinish_message();
        // The finish message follows the same rule: it is split on <br/> into rows, and its
        // section is made visible only when the message is non-empty.
        if (!TextUtils.isEmpty(fmStr)){
        	layout_finish_message.setVisibility(View.VISIBLE);
        	List<String> list = new ArrayList<String>();
        	for (String str : fmStr.split("<br/>")) { //按<br/>分割
        		list.add(str);
        	}
        	finish_message.setAdapter(new WhiteBgItemAdapter(this,     
                    list));
        }
	}
    
    /**
     * The back button closes this screen.
     */
    @OnClick({R.id.btn_back})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

  
}
