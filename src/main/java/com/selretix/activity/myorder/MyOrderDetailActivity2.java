/*
 * Shows the details of one order and the after-sale actions allowed on it. onCreate injects the
 * views, and initView reads the trade id from the launching intent. onLoadData then requests the
 * order by that id. Its success callback parses the trade, its packages and its after-sale
 * services into shared fields, and setOrderDetail renders them. The "more" button builds a popup
 * whose items are enabled by order state; those items and the bottom buttons close the trade or
 * start the payment, price change, return, exchange, refund or call screens.
 */
package com.selretix.activity.myorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.activity.tradeservice.ApplyExchangeActivity;
import com.selretix.activity.tradeservice.ApplyRefurnActivity;
import com.selretix.activity.tradeservice.ApplyReturnActivity;
import com.selretix.activity.tradeservice.TradeServiceMoreActivity;
import com.selretix.adapter.ItemTypePrivListAdapter;
import com.selretix.adapter.MyOrderPackgeListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.TradeIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.order.Trade;
import com.selretix.model.order.TradeExpress;
import com.selretix.model.order.TradeExpressProduct;
import com.selretix.model.order.TradeService;
import com.selretix.utils.DateUtils;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@ContentView(R.layout.activity_myorder_detail2)
public class MyOrderDetailActivity2 extends BaseActivity{

	private static final int RQF_ALIPAY = 1;
	private static final int RQF_WXPAY = 2;
	public static MyOrderDetailActivity2 instance = null;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.myorder_scrollview)
	private ScrollView mScrollView;
	
	@ViewInject(R.id.layout_top)
	private RelativeLayout layout_top;
	
	@ViewInject(R.id.myorder_start_time)
	private TextView tvStartTime;
	@ViewInject(R.id.myorder_pay_time)
	private TextView tvPayTime;
	@ViewInject(R.id.myorder_seller_remark)
	private TextView tvSellerRemark;
	@ViewInject(R.id.settle_accounts_btn)
	private Button btnSettleAccounts;
	@ViewInject(R.id.myorder_trade_state)
	private TextView tvTradeState;
	@ViewInject(R.id.customer_name)
	private TextView tvCustomerName;
	@ViewInject(R.id.customer_phone)
	private TextView tvCustomerPhone;
	@ViewInject(R.id.customer_address)
	private TextView tvCustomerAddress;
	@ViewInject(R.id.customer_remark)
	private TextView tvCustomerRemark;
	
	@ViewInject(R.id.myorder_trade_type)
	private TextView tvTradeType;
	@ViewInject(R.id.myorder_packages)
	private ListView myorder_packages;
	@ViewInject(R.id.myorder_trade_no)
	private TextView tvTradeNo;	
	@ViewInject(R.id.remark_layout)
	private TableLayout remark_layout;
	@ViewInject(R.id.myorder_pay_time_tl)
	private TableLayout tlPayTime;
	@ViewInject(R.id.myorder_pay_time_line)
	private View linePayTime;
	
	@ViewInject(R.id.myorder_refund_ll)
	private LinearLayout llRefund ;
	@ViewInject(R.id.myorder_apply_type)
	private TextView tvApplyType;
	@ViewInject(R.id.myorder_apply_time)
	private TextView tvApplyTime;
	@ViewInject(R.id.myorder_refund_price)
	private TextView tvRefundPrice;
	@ViewInject(R.id.myorder_trade_total_price)
	private TextView tvTotalPrice;	
	@ViewInject(R.id.myorder_profit_price)
	private TextView tvProfitPrice;
	@ViewInject(R.id.myorder_refund_price_tl)
	private LinearLayout refundPriceTl;
	@ViewInject(R.id.myorder_refund_price_line)
	private View refundPriceLine;	
	@ViewInject(R.id.ll_order_discount)
	private LinearLayout llOrderDiscount;
	@ViewInject(R.id.tv_order_discount)
	private TextView tvOrderDiscount;
	
	@ViewInject(R.id.weixin_layout)
	private TableLayout weixin_layout;
	@ViewInject(R.id.last_line)
	private View last_line;
	
	@ViewInject(R.id.more_services_tv)
	private TextView moreServicesTv;
	@ViewInject(R.id.refund_title_tv)
	private TextView refundTitleTv;
	@ViewInject(R.id.receiver_info_title)
	private LinearLayout titleLayout1;
	/**
	 * receiver_info_title and myorder_info_title are not injected; initView looks each one up as
	 * the common_title_tv child of these two included title layouts.
	 */
	@ViewInject(R.id.myorder_info_title)
	private LinearLayout titleLayout2;
	@ViewInject(R.id.myorder_refund_title)
	private RelativeLayout titleLayout3;
	private TextView receiver_info_title;
	private TextView myorder_info_title;
	private TextView myorder_refund_title;
	@ViewInject(R.id.btn_more)
	private Button btnMore ;	

	@ViewInject(R.id.bottom_layout)
	private RelativeLayout bottomLayout ;
	@ViewInject(R.id.myorder_modify_price)
	private Button btnModify ;

	@ViewInject(R.id.progress)
	private ProgressBar progress;
	
	private Trade mTrade = new Trade();
	/**
	 * If the response lists no services, this object is not replaced. setOrderDetail hides the
	 * refund section only when its apply type, apply time and refund price are all null.
	 */
	private TradeService mTradeService = new TradeService();
	/**
	 * Holds every after-sale record of the trade. When there is more than one, the "更多售后" link is
	 * shown, and clicking it passes the whole list to TradeServiceMoreActivity.
	 */
	private List<TradeService> tradeServiceList = new ArrayList<TradeService>();
	/**
	 * Shared with the package list adapter, which setOrderDetail builds over this same list, so it
	 * is cleared and refilled on each load.
	 */
	private List<TradeExpress> mDataList = new ArrayList<TradeExpress>();
	/** 0：不可以申请售后    1：可以申请售后 **/
	private int is_can_service = 0;
	/**弹出售后申请框**/
	private PopupWindow popupWindow;
	/**
	 * Read from the "BundleGetMyOrderTradeId" extra, then used for loading, closing and paying the
	 * trade.
	 */
	private String trade_id;
	/**
	 * Copied from the loaded trade in setOrderDetail and passed on to PaymentActivity.
	 */
	private String tradeNo;
	private String payAmount;
	
	private MyOrderPackgeListAdapter mListAdapter = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化订单详情界面！");
        AndroidApplication.Instance().addActivity(this);
		// Must run before initView, which dereferences the injected views.
		ViewUtils.inject(this);
		// The static field points at the most recently created instance of this screen until it is
		// destroyed.
		instance = this;
		
		// initView has to run first because it sets trade_id, which onLoadData sends with the
		// request.
		initView();
		onLoadData();
	}
	
	private void initView(){
		btnLeft.setVisibility(View.VISIBLE);
		btnMore.setVisibility(View.VISIBLE);
		tvTitle.setText("订单详情");
		weixin_layout.setVisibility(View.GONE);
		remark_layout.setVisibility(View.GONE);
		last_line.setVisibility(View.GONE);
		
		receiver_info_title=(TextView) titleLayout1.findViewById(R.id.common_title_tv);
		receiver_info_title.setText("收货人信息");
		myorder_info_title=(TextView) titleLayout2.findViewById(R.id.common_title_tv);
		myorder_info_title.setText("订单信息");
		refundTitleTv.setText("退款/退货信息");
		
		// If the extra is absent, trade_id stays null and is passed that way to getTradeInfo.
		trade_id = this.getIntent().getStringExtra("BundleGetMyOrderTradeId");
	}
	 
	
	public void onLoadData(){ 
        // Shows the spinner, which onFinish hides again.
        SysUtils.beginLoading(progress);
		TradeIntf.getTradeInfo(trade_id, this ,new XRequestCallBack() {			
			
			@Override
			public void onSuccess(JSONObject json) {
				// The "trade" object is read twice: once as a Trade bean for flat fields, and once
				// raw so the nested packages and services can be walked by hand.
				mTrade = json.getObject("trade", Trade.class);
				JSONObject jsonTrade = json.getJSONObject("trade");
				// A missing flag counts as 0, which leaves the return, exchange and refund items
				// disabled in the popup.
				is_can_service = mTrade.getIs_can_service() == null ? 0:mTrade.getIs_can_service();
				
			    // Cleared so that a reload, such as after a price change, does not append the
			    // packages a second time.
			    mDataList.clear();
			    JSONArray jarPackages = jsonTrade.getJSONArray("packages");
			    // Each array element wraps its data as {"package": {...}}, so the "package" key is
			    // unwrapped both as a bean and as raw JSON to reach its products.
			    TradeExpress[] packages = new TradeExpress[jarPackages == null ? 0 : jarPackages.size()];
				if (jarPackages != null && jarPackages.size() > 0) {
					for(int i =0; i< jarPackages.size(); i++){
		            	JSONObject jsonPack= jarPackages.getJSONObject(i).getJSONObject("package");
		            	TradeExpress te = jarPackages.getJSONObject(i).getObject("package", TradeExpress.class);                    
			            JSONArray jarProducts = jsonPack.getJSONArray("products") ;
			            // Products are wrapped the same way as {"product": {...}}; a missing
			            // products array yields an empty array.
			            TradeExpressProduct[] products = new TradeExpressProduct[jarProducts == null ? 0 : jarProducts.size()];
			            if(jarProducts != null && jarProducts.size()>0){
				            for(int j =0; j < jarProducts.size(); j++){
				            	JSONObject jsonProd = jarProducts.getJSONObject(j);
				            	TradeExpressProduct prod = jsonProd.getObject("product", TradeExpressProduct.class);
				                products[j] = prod;
				            }
			            }
			            te.setProducts(products);
		                packages[i] = te;
		                // The same TradeExpress objects go into both the array stored on the trade
		                // and the adapter's list.
		                mDataList.add(te);
				    }
				}
				
			    JSONArray jarServices = jsonTrade.getJSONArray("services");
			    tradeServiceList.clear();
			    if (jarServices != null && jarServices.size() > 0) {
			    	// 取申请时间最晚的一条售后记录
			    	Long lastTime = jarServices.getJSONObject(0).getObject("service", TradeService.class).getApply_time();
			    	mTradeService = jarServices.getJSONObject(0).getObject("service", TradeService.class);
					for(int i =0; i< jarServices.size(); i++){
		            	TradeService ts = jarServices.getJSONObject(i).getObject("service", TradeService.class);
		            	tradeServiceList.add(ts);
		            	if(i != 0 && ts.getApply_time() > lastTime){
		            		mTradeService = ts;
		            		lastTime = ts.getApply_time();
		            	}
				    }
				}
			    
				mTrade.setPackages(packages);
				setOrderDetail();
				
				// The scroll to the top is delayed 300 ms so that it runs after the package list
				// has been laid out.
				mScrollView.postDelayed(new Runnable() {
					@Override
					public void run() {
						mScrollView.scrollTo(0, 0);
					}
				}, 300);
			}
			
			@Override
			public void onFailure(int errorCode,String msg) {
				// A failed load closes the screen, since there is nothing to show.
				SysUtils.ToastShort("获取订单详情发生错误:"+msg);
				MyOrderDetailActivity2.this.finish();
			}
			
			@Override
			public void onFinish() {
				// Hides the spinner that onLoadData showed.
				SysUtils.endLoading(progress);
			}
		});
	}
	
	
	private void setOrderDetail() {
		//采购单并且是待付款状态才需要显示底部布局
		if(mTrade.getTrade_type()==1 && "wait_buyer_pay".equals(mTrade.getState_code())){
			bottomLayout.setVisibility(View.VISIBLE);
		}else {
			bottomLayout.setVisibility(View.GONE);
		}
		
		// 采购单
		if (mTrade.getTrade_type() == 1) {
			tvTradeType.setText("采购单");
		}
		// 销售单
		if (mTrade.getTrade_type() == 2) {
			tvTradeType.setText("销售单");
			// For a sale order awaiting payment, the price change button is shown instead.
			if("wait_buyer_pay".equals(mTrade.getState_code())){
				btnModify.setVisibility(View.VISIBLE);			
			}
		}
		
		tvTradeState.setText(mTrade.getState_name() == null ? "" :mTrade.getState_name());//订单状态
		tvCustomerName.setText(mTrade.getReceiver_name() == null ? "" :mTrade.getReceiver_name());
		tvCustomerPhone.setText(mTrade.getReceiver_mobile() == null ? "" :mTrade.getReceiver_mobile());
		// Each null address part becomes an empty string, but the joining spaces remain.
		tvCustomerAddress.setText((mTrade.getReceiver_province_name() == null ? "" :mTrade.getReceiver_province_name())+" "+(mTrade.getReceiver_city_name() == null ? "" :mTrade.getReceiver_city_name())+" "
								+(mTrade.getReceiver_area_name() == null ? "" :mTrade.getReceiver_area_name())+" "+
								(mTrade.getReceiver_address() == null ? "" :mTrade.getReceiver_address()));
		tvCustomerRemark.setText("客户备注："+(mTrade.getBuyer_remark() == null ? "" :mTrade.getBuyer_remark()));	
		
		// A new adapter is created on every load over the shared mDataList, carrying the current
		// state code.
		mListAdapter = new MyOrderPackgeListAdapter(this, mDataList);
		mListAdapter.setStateCode(mTrade.getState_code());
		myorder_packages.setAdapter(mListAdapter);
		
		tvTradeNo.setText(mTrade.getTrade_no());
		tradeNo = mTrade.getTrade_no();
		
		tvTotalPrice.setText("￥"+(mTrade.getPayment_price() == null ? "0.00" :mTrade.getPayment_price())); 
		payAmount = mTrade.getPayment_price() == null ? "0.00" :mTrade.getPayment_price();
		String discountPrice = mTrade.getDiscount_price() == null ? "0.00" :mTrade.getDiscount_price();
		String discountInfo = mTrade.getDiscount_intro() == null ? "" :mTrade.getDiscount_intro();
		// Only the exact strings "" and "0.00" hide the discount row. For example, "0" would show
		// "￥0". The intro text is appended in parentheses when it is present.
		if ("".equals(discountPrice) || "0.00".equals(discountPrice)) {
			llOrderDiscount.setVisibility(View.GONE);
		} else {
			llOrderDiscount.setVisibility(View.VISIBLE);
			if (discountInfo != null && !"".equals(discountInfo)) {
				tvOrderDiscount.setText("￥" + discountPrice + " (" + discountInfo + ")");
			} else {
				tvOrderDiscount.setText("￥" + discountPrice);
			}
		}
		String profitPrice = mTrade.getProfit_price();
		// A negative profit displays as ￥0.00, for example "-3.50". Empty text is shown as is;
		// other text that is not a number makes parseFloat throw NumberFormatException.
		if (profitPrice != null && !"".equals(profitPrice.trim()) && Float.parseFloat(profitPrice) < 0) {
			tvProfitPrice.setText("￥0.00");
		} else {
			tvProfitPrice.setText("￥"+(mTrade.getProfit_price() == null ? "0.00" :mTrade.getProfit_price()));
		}
		// Start, pay and apply times are epoch milliseconds, formatted with the YMDHMS pattern.
		tvStartTime.setText(mTrade.getStart_time() == null ? "" : DateUtils.dateToString(new Date(mTrade.getStart_time()), DateUtils.TIME_PATTERN_YMDHMS));
		
		// With no pay time, the whole pay time row and its divider are hidden.
		if(mTrade.getPay_time()!=null){
			tvPayTime.setText(mTrade.getPay_time() == null ? "" : DateUtils.dateToString(new Date(mTrade.getPay_time()), DateUtils.TIME_PATTERN_YMDHMS));
		}else{
			tlPayTime.setVisibility(View.GONE);
			linePayTime.setVisibility(View.GONE);
		}
		
		// A null or empty seller remark shows "暂无".
		tvSellerRemark.setText(mTrade.getSeller_remark() == null || "".equals(mTrade.getSeller_remark()) ? "暂无" :mTrade.getSeller_remark());
		
		// 售后	
		if (mTradeService.getApply_type() == null && mTradeService.getApply_time() == null && mTradeService.getRefund_price() == null) {
			titleLayout3.setVisibility(View.GONE);
			llRefund.setVisibility(View.GONE);
		}else {
			titleLayout3.setVisibility(View.VISIBLE);
			llRefund.setVisibility(View.VISIBLE);
		}
		// The link appears only when there are at least two services, because the latest one is
		// already shown inline.
		if(tradeServiceList != null && tradeServiceList.size() > 1){
			moreServicesTv.setVisibility(View.VISIBLE);
			moreServicesTv.setText("更多售后");
		}else {
			moreServicesTv.setVisibility(View.GONE);
			moreServicesTv.setText("");
		}
		String applyTypeStr = "";
		 // Apply types other than refund, return and exchange leave the label empty.
		 if ("refund".equals(mTradeService.getApply_type())) {
			 applyTypeStr = "申请退款";
		 } 
		 if ("return".equals(mTradeService.getApply_type())) {
			 applyTypeStr = "申请退货";
		 }
		 if ("exchange".equals(mTradeService.getApply_type())) {
			 applyTypeStr = "申请换货";
		 }
		 tvApplyType.setText(applyTypeStr);
		 
		 tvApplyTime.setText(mTradeService.getApply_time() == null ? "" : DateUtils.dateToString(new Date(mTradeService.getApply_time()), DateUtils.TIME_PATTERN_YMDHMS));
		 tvRefundPrice.setText("￥"+(mTradeService.getRefund_price() == null ? "0.00" :mTradeService.getRefund_price()));
		 // An exchange has no refund amount, so its price row and divider are hidden.
		 if("exchange".equals(mTradeService.getApply_type())){
			 refundPriceTl.setVisibility(View.GONE);
			 refundPriceLine.setVisibility(View.GONE);
		 }else {
			 refundPriceTl.setVisibility(View.VISIBLE);
			 refundPriceLine.setVisibility(View.VISIBLE);
		 }
	}
	
	/**
	 * A new popup is built on each open. Its list has four fixed rows: cancel, return, exchange
	 * and refund, at indices 0 to 3. Each row is a one-entry map from its label to an enabled
	 * flag, and a row is enabled by replacing its map at that index.
	 */
	public void initmPopupWindowView() {
		// 获取自定义布局的视图
		View customView = getLayoutInflater().inflate(
				R.layout.view_popview_list, null, false);
		// 创建PopupWindow实例,200,LayoutParams.WRAP_CONTENT分别是宽度和高度
		popupWindow = new PopupWindow(customView, 200,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		// 点击外面的控件也可以使得PopUpWindow dimsiss
		popupWindow.setOutsideTouchable(true);
		
		popupWindow.setBackgroundDrawable(new PaintDrawable()); //取消边框
		
		
		ListView listView = (ListView) customView.findViewById(R.id.popview_list);
		
		final List<HashMap<String, Boolean>> typeList = new ArrayList<HashMap<String, Boolean>>();
		HashMap<String, Boolean> typeMap = new HashMap<String, Boolean>();
		typeMap.put("取消订单", false);
		typeList.add(typeMap);
		HashMap<String, Boolean> typeMap1 = new HashMap<String, Boolean>();
		typeMap1.put("申请退货", false);
		typeList.add(typeMap1);
		HashMap<String, Boolean> typeMap2 = new HashMap<String, Boolean>();
		typeMap2.put("申请换货", false);
		typeList.add(typeMap2);
		HashMap<String, Boolean> typeMap3 = new HashMap<String, Boolean>();
		typeMap3.put("申请退款", false);
		typeList.add(typeMap3);
		/**等待买家付款时可以取消订单**/
		if("wait_buyer_pay".equals(mTrade.getState_code())){
			HashMap<String, Boolean>typeMap4 = new HashMap<String, Boolean>();
			typeMap4.put("取消订单", true);
			typeList.set(0, typeMap4);
		}
		
		if(is_can_service == 1){
			// Return and exchange need the service flag 1, a non-null end time, a false result
			// from getDayDiffFromToday with argument 2 for that end time, and a finished trade.
			if(mTrade.getEnd_time() != null && !DateUtils.getDayDiffFromToday(new Date(mTrade.getEnd_time()), 2) ){
				/**交易成功时可以申请退货*/
				if("trade_finished".equals(mTrade.getState_code())){
					HashMap<String, Boolean>typeMap4 = new HashMap<String, Boolean>();
					typeMap4.put("申请退货", true);
					typeList.set(1, typeMap4);
				}
				/**交易成功时可以申请换货*/
				if("trade_finished".equals(mTrade.getState_code())){
					HashMap<String, Boolean>typeMap4 = new HashMap<String, Boolean>();
					typeMap4.put("申请换货", true);
					typeList.set(2, typeMap4);
				}
			}
			/**卖家还未发货时可以申请退款*/
			if("wait_seller_send_goods".equals(mTrade.getState_code())){
				HashMap<String, Boolean>typeMap4 = new HashMap<String, Boolean>();
				typeMap4.put("申请退款", true);
				typeList.set(3, typeMap4);
			}
		}	
			
			
		ItemTypePrivListAdapter groupAdapter = new ItemTypePrivListAdapter(this,typeList);
		listView.setAdapter(groupAdapter);

		// A touch on the popup's own view dismisses it and drops the reference. Returning false
		// lets the touch continue to its target.
		customView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					popupWindow = null;
				}
				return false;
			}
		});
		// The click handler does not read the enabled flag. It re-tests the same state conditions
		// for the clicked label, so clicks on disabled rows do nothing.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Each map holds exactly one key, so element 0 of its key set is the row label.
				if("取消订单".equals(typeList.get(position).keySet().toArray()[0]) 
						&& "wait_buyer_pay". equals(mTrade.getState_code())){
					AlertDialog.Builder builder = new AlertDialog.Builder(MyOrderDetailActivity2.this);
					builder.setMessage("您确定要取消该订单吗？");
					builder.setTitle("取消订单");
					builder.setPositiveButton(MyOrderDetailActivity2.this.getString(R.string.app_ok),new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//确定取消订单
							TradeIntf.closeTrade(trade_id, "取消订单", MyOrderDetailActivity2.this,new XRequestCallBack() {
									
								@Override
								public void onSuccess(JSONObject json) {
									SysUtils.ToastShort("取消订单成功");												
									MyOrderDetailActivity2.this.setResult(Activity.RESULT_OK);
									MyOrderDetailActivity2.this.finish();
								}
									
								@Override
								public void onFailure(int errorCode,String msg) {
									SysUtils.ToastShort("取消订单错误:"+msg);
									MyOrderDetailActivity2.this.finish();
								}
									
								@Override
								public void onFinish() {
									// Hides the progress view when the close request ends.
									SysUtils.endLoading(progress);
								}
							});
							dialog.dismiss();
							// The popup is dismissed as soon as the request is sent, before any
							// response arrives.
							popupWindow.dismiss();
						}
					});
					builder.setNegativeButton(MyOrderDetailActivity2.this.getString(R.string.app_cancel),new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//不取消订单，关闭对话框
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
				// Repeats the enabling conditions from initmPopupWindowView, so the two must be
				// changed together.
				if(is_can_service == 1){
					if(mTrade.getEnd_time() != null && !DateUtils.getDayDiffFromToday(new Date(mTrade.getEnd_time()), 2) ){
						if("申请退货".equals(typeList.get(position).keySet().toArray()[0]) 
								&& "trade_finished". equals(mTrade.getState_code())){
								Bundle bundle = new Bundle();
								// Return and exchange screens get only the trade id as a string;
								// the refund screen below gets the whole serializable Trade.
								bundle.putString("BundleGetMyOrderTradeId",String.valueOf(mTrade.getTrade_id()));
								Intent intent = new Intent(MyOrderDetailActivity2.this,ApplyReturnActivity.class);
								intent.putExtras(bundle);
								startActivity(intent);
								popupWindow.dismiss();
							}
						if("申请换货".equals(typeList.get(position).keySet().toArray()[0]) 
								&& "trade_finished". equals(mTrade.getState_code())){
								Bundle bundle = new Bundle();
								bundle.putString("BundleGetMyOrderTradeId", String.valueOf(mTrade.getTrade_id()));
								Intent intent = new Intent(MyOrderDetailActivity2.this,ApplyExchangeActivity.class);
								intent.putExtras(bundle);
								startActivity(intent);
								popupWindow.dismiss();
							}
					}
					
					if("申请退款".equals(typeList.get(position).keySet().toArray()[0])
							&& "wait_seller_send_goods".equals(mTrade.getState_code())){
						Bundle bundle = new Bundle();
						bundle.putSerializable("trade",mTrade);
						Intent intent = new Intent(MyOrderDetailActivity2.this, ApplyRefurnActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
						popupWindow.dismiss();
					}
				}
			}
		});

	}
		
	
	/**
	 * ViewUtils.inject binds these six view ids to this method.
	 */
	@OnClick({R.id.settle_accounts_btn,R.id.btn_back,R.id.myorder_modify_price,R.id.btn_more,R.id.customer_phone_btn,R.id.more_services_tv})
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.settle_accounts_btn: // 支付金额
			payMoney();
			break;
		case R.id.myorder_modify_price: // 修改金额
			Bundle bundle = new Bundle();
			// Request code 12206 is the value onActivityResult checks for.
			bundle.putString("BundleGetMyOrderTradeId", mTrade.getTrade_id().toString());
			Intent intent1 = new Intent(this, MyOrderModifyMoneyActivity.class);
			intent1.putExtras(bundle);
			startActivityForResult(intent1, 12206);
			break;
		case R.id.more_services_tv:
			Bundle bundle2 = new Bundle();
			// The list field is always an ArrayList, which is Serializable, so the cast holds.
			bundle2.putSerializable("more_trade_services",(Serializable) tradeServiceList);
			Intent intent2 = new Intent(this,TradeServiceMoreActivity.class);
			intent2.putExtras(bundle2);
			startActivity(intent2);
			break;
		case R.id.customer_phone_btn: // 拨打电话
			// A null or blank mobile number shows a toast instead of calling.
			if(mTrade.getReceiver_mobile() == null || "".equals(mTrade.getReceiver_mobile().trim())){
				SysUtils.ToastShort("电话号码不能为空！");
			}else {
				// ACTION_CALL places the call directly instead of opening the dialer, which needs
				// the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+mTrade.getReceiver_mobile().trim()));
				startActivity(intent);
			}
			break;
		case R.id.btn_back: // 返回
			finish();
			break;
			
		case R.id.btn_more: // 更多
			// The button toggles the popup: a second press closes it, and otherwise a fresh popup
			// is built with current state.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				initmPopupWindowView();
				// Anchored below the top bar, shifted right by the bar's own width.
				popupWindow.showAsDropDown(layout_top, layout_top.getWidth(), 0);
			}
			break;

		default:
			break;
		}
	}
	
	/**去付款*/
	public void payMoney(){
		// Empty or null amounts are sent as "0.00". This screen finishes after starting payment,
		// so going back does not return to the unpaid detail.
		Intent intent=new Intent();
		Bundle data = new Bundle();
		data.putString("trade_id", trade_id);
		data.putString("tradeNo", tradeNo);
		data.putString("paymentPrice", mTrade.getPayment_price() == null||"".equals(mTrade.getPayment_price())  ? "0.00" : mTrade.getPayment_price());
		data.putString("discountPrice", mTrade.getDiscount_price() == null||"".equals(mTrade.getDiscount_price()) ? "0.00" : mTrade.getDiscount_price());
		intent.putExtras(data);
		intent.setClass(this, PaymentActivity.class);
		startActivity(intent);
		this.finish();
	}
	
	  @Override
	  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // The value tested against 12206 is the result code the finished activity set. On a match
	    // the order reloads and the view scrolls back to the top.
	    switch (resultCode) {
	      case 12206:
	    	  onLoadData();
	    	  mScrollView.smoothScrollTo(0, 0);
	    	break;
	
	      default:
	        break;
	    }
	  }	 

	@Override
	protected void onDestroy() {
		// Clears the static reference only when it still points at this instance, so a newer
		// instance stays registered.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
