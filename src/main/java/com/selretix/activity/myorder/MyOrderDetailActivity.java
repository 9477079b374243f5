/*
 * Shows one order's detail screen and lets the user act on it. The order id arrives in the
 * launching intent; onLoadData fetches the trade, unwraps its packages and picks the latest
 * after-sales record, then setOrderDetail fills every section from mTrade, mTradeService and
 * mDataList. For a purchase order awaiting payment, the user picks a channel with the checkboxes,
 * and payMoney asks the server for channel data before handing it to the Alipay, WeChat or
 * UnionPay SDK. A popup menu offers cancel, return, exchange and refund actions, enabled by order
 * state unless the order is frozen. Views must be injected and trade_id set before any load runs.
 */
package com.selretix.activity.myorder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.alipay.Result;
import com.alipay.android.app.sdk.AliPay;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.selretix.R;
import com.selretix.activity.tradeservice.ApplyExchangeActivity;
import com.selretix.activity.tradeservice.ApplyRefurnActivity;
import com.selretix.activity.tradeservice.ApplyReturnActivity;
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
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@ContentView(R.layout.activity_myorder_detail)
public class MyOrderDetailActivity extends BaseActivity implements IWXAPIEventHandler {
	/*
	 * 所有订单详情(Popview)里面的数据类都相同，故这里用<String,Boolean>来表示
	 */
	/** Title */
	@ViewInject(R.id.btn_back)
	private Button btnLeft;// 左边按钮

	@ViewInject(R.id.btn_more)
	private Button btnMore;// 右边按钮

	@ViewInject(R.id.tv_title)
	private TextView tvTitle; // 标题

	@ViewInject(R.id.layout_top)
	private RelativeLayout layout_top;

	/** SCrollView */
	@ViewInject(R.id.myorder_scrollview)
	private ScrollView mScrollView;

	/** --- 收货人信息 --- */
	@ViewInject(R.id.receiver_info_title)
	private LinearLayout titleLayout1;
	/**
	 * Not injected: initView finds it inside titleLayout1 by the shared common_title_tv id,
	 * because each section header reuses the same title layout.
	 */
	private TextView receiver_info_title;

	/** 收货人 */
	@ViewInject(R.id.customer_name)
	private TextView tvCustomerName;

	/** 电话号码 */
	@ViewInject(R.id.customer_phone)
	private TextView tvCustomerPhone;

	/** 地址 */
	@ViewInject(R.id.customer_address)
	private TextView tvCustomerAddress;

	/** 备注 */
	@ViewInject(R.id.customer_remark)
	private TextView tvCustomerRemark;

	/** --- 列表 --- */
	@ViewInject(R.id.myorder_packages)
	private ListView myorder_packages;

	/** --- 订单信息 --- */
	@ViewInject(R.id.myorder_info_title)
	private LinearLayout titleLayout2;
	/**
	 * Looked up inside titleLayout2 by initView, the same way as the receiver title.
	 */
	private TextView myorder_info_title;

	/** 订单类型 */
	@ViewInject(R.id.myorder_trade_type)
	private TextView tvTradeType;

	/** 订单状态 */
	@ViewInject(R.id.myorder_trade_state)
	private TextView tvTradeState;

	/** 订单号 */
	@ViewInject(R.id.myorder_trade_no)
	private TextView tvTradeNo;

	/** 订单金额 */
	@ViewInject(R.id.myorder_trade_total_price)
	private TextView tvTotalPrice;

	/** 利润 */
	@ViewInject(R.id.myorder_profit_price)
	private TextView tvProfitPrice;

	/** 下单时间 */
	@ViewInject(R.id.myorder_start_time)
	private TextView tvStartTime;

	/** 支付时间 */
	@ViewInject(R.id.myorder_pay_time)
	private TextView tvPayTime;

	/** 订单优惠 */
	@ViewInject(R.id.ll_order_discount)
	private LinearLayout llOrderDiscount;

	@ViewInject(R.id.tv_order_discount)
	private TextView tvOrderDiscount;

	/** 备注 */
	@ViewInject(R.id.myorder_seller_remark)
	private TextView tvSellerRemark;

	/** --- 退款信息 --- */
	@ViewInject(R.id.myorder_refund_title)
	private LinearLayout titleLayout3;
	/**
	 * Looked up inside titleLayout3 by initView; the whole header is hidden when there is no
	 * after-sales record.
	 */
	private TextView myorder_refund_title;

	/** 申请类型 */
	@ViewInject(R.id.myorder_apply_type)
	private TextView tvApplyType;

	/** 申请时间 */
	@ViewInject(R.id.myorder_apply_time)
	private TextView tvApplyTime;

	/** 退款金额 */
	@ViewInject(R.id.myorder_refund_price)
	private TextView tvRefundPrice;

	/**
	 * Rebuilt by initmPopupWindowView each time the more button opens it, and set to null by its
	 * touch listener after a dismiss, so it can be null between openings.
	 */
	private PopupWindow popupWindow;

	/**
	 * Replaced by the parsed trade on each successful load; the empty default only exists until
	 * the first response.
	 */
	private Trade mTrade = new Trade();
	/**
	 * Stays a field-less instance when the response has no services, which setOrderDetail reads as
	 * no refund information and hides that section.
	 */
	private TradeService mTradeService = new TradeService();
	/**
	 * The adapter is built over this same list, so it is cleared and refilled in place on every
	 * load rather than replaced.
	 */
	private List<TradeExpress> mDataList = new ArrayList<TradeExpress>();

	/** 订单id */
	private String trade_id;
	/**
	 * Copied from the trade's is_freeze on load; when it equals 1 every popup item is disabled and
	 * item clicks are ignored.
	 */
	private int is_freeze = 0;
	@ViewInject(R.id.bottom_layout)
	private RelativeLayout bottomLayout;
	@ViewInject(R.id.progress)
	private ProgressBar progress;
	@ViewInject(R.id.myorder_pay_time_tl)
	private TableLayout tlPayTime;
	@ViewInject(R.id.myorder_pay_time_line)
	private View linePayTime;
	@ViewInject(R.id.myorder_modify_price)
	private Button btnModify;
	@ViewInject(R.id.remark_layout)
	private TableLayout remark_layout;
	@ViewInject(R.id.weixin_layout)
	private TableLayout weixin_layout;
	@ViewInject(R.id.last_line)
	private View last_line;
	@ViewInject(R.id.pay_layout)
	private LinearLayout payLayout;
	@ViewInject(R.id.settle_accounts_btn)
	private Button btnSettleAccounts;
	@ViewInject(R.id.myorder_refund_ll)
	private LinearLayout llRefund;
	@ViewInject(R.id.pay_alipay_checkBox)
	private CheckBox pay_alipay_checkBox;
	@ViewInject(R.id.pay_yl_checkBox)
	private CheckBox pay_yl_checkBox;
	@ViewInject(R.id.pay_wx_checkBox)
	private CheckBox pay_wx_checkBox;

	/**
	 * Channel key set by onCheckedChanged: "alipay", "chinapay" or "wechatpay", or "" when the
	 * checked box is cleared; null until any box is touched. payMoney sends it to the server and
	 * uses it to choose the SDK.
	 */
	private String payMethod;
	/**
	 * Set in setOrderDetail from payment_price, "0.00" when absent, and passed to the payment
	 * result page.
	 */
	private String payAmount;

	/**
	 * Message what codes that mHandler switches on.
	 */
	private static final int RQF_ALIPAY = 1;
	private static final int RQF_WXPAY = 2;
	// 订单号
	private String tradeNo;

	/**
	 * Recreated by every setOrderDetail so a reload also picks up the new state code.
	 */
	private MyOrderPackgeListAdapter mListAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化订单详情界面！");
		AndroidApplication.Instance().addActivity(this);// 将当前Activity加入管理容器中
		// Must run before initView, which touches injected views, and initView must run before
		// onLoadData because it sets trade_id.
		ViewUtils.inject(this);
		initView();
		onLoadData();

	}

	private void initView() {
		btnLeft.setVisibility(View.VISIBLE);
		btnMore.setVisibility(View.VISIBLE);
		tvTitle.setText("订单详情");
		this.weixin_layout.setVisibility(View.GONE);
		this.remark_layout.setVisibility(View.GONE);
		this.last_line.setVisibility(View.GONE);
		receiver_info_title = (TextView) titleLayout1.findViewById(R.id.common_title_tv);
		receiver_info_title.setText("收货人信息");
		myorder_info_title = (TextView) titleLayout2.findViewById(R.id.common_title_tv);
		myorder_info_title.setText("订单信息");
		myorder_refund_title = (TextView) titleLayout3.findViewById(R.id.common_title_tv);
		myorder_refund_title.setText("退款/退货信息");
		// Posted to run 300 ms later on the UI thread rather than now, so the scroll reset happens
		// after the views set up here have been laid out.
		mScrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mScrollView.scrollTo(0, 0);
			}
		}, 300);
		// Same extra key that the price-modify screen is launched with; if it is missing, trade_id
		// stays null and is sent as is.
		trade_id = getIntent().getStringExtra("BundleGetMyOrderTradeId");
	}

	/**
	 * Called on create and again after the price-modify screen returns; the progress bar shown
	 * here is hidden in onFinish.
	 */
	public void onLoadData() {

		SysUtils.beginLoading(progress);
		TradeIntf.getTradeInfo(trade_id, this, new XRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				mTrade = json.getObject("trade", Trade.class);
				// The raw object is read alongside the bean for is_freeze and for the nested
				// arrays, whose items are wrapped as
				// {"package":{...,"products":[{"product":{...}}]}} and unwrapped by hand below.
				JSONObject jsonTrade = json.getJSONObject("trade");
				is_freeze = jsonTrade.getIntValue("is_freeze");
				JSONArray jarPackages = jsonTrade.getJSONArray("packages");
				// Sized to the package count, or 0 when the array is missing, so setPackages
				// always gets a non-null array.
				TradeExpress[] packages = new TradeExpress[jarPackages == null ? 0 : jarPackages.size()];
				// 重新加载时不重复添加包裹
				mDataList.clear();
				if (jarPackages != null && jarPackages.size() > 0) {
					for (int i = 0; i < jarPackages.size(); i++) {
						JSONObject jsonPack = jarPackages.getJSONObject(i).getJSONObject("package");
						// The same package object bound to a bean; its products are then replaced
						// by the unwrapped array built next.
						TradeExpress te = jarPackages.getJSONObject(i).getObject("package", TradeExpress.class);
						JSONArray jarProducts = jsonPack.getJSONArray("products");
						// For example products [{"product":A},{"product":B}] becomes [A, B]; a
						// missing array gives an empty one.
						TradeExpressProduct[] products = new TradeExpressProduct[jarProducts == null ? 0 : jarProducts.size()];
						if (jarProducts != null && jarProducts.size() > 0) {
							for (int j = 0; j < jarProducts.size(); j++) {
								JSONObject jsonProd = jarProducts.getJSONObject(j);
								TradeExpressProduct prod = jsonProd.getObject("product", TradeExpressProduct.class);
								products[j] = prod;
							}
						}
						te.setProducts(products);
						packages[i] = te;
						// Also added to the adapter's list, so the ListView and mTrade hold the
						// same package objects.
						mDataList.add(te);
					}
				}
				// Keeps the service with the latest apply_time: the first entry seeds the choice,
				// and a later one replaces it only when its time is non-null and strictly greater.
				// Times 100, 300, 200 select the 300 entry; a tie keeps the earlier one; a first
				// entry with no time leaves last_time at 0 so any timed entry wins.
				JSONArray jarServices = jsonTrade.getJSONArray("services");
				if (jarServices != null && jarServices.size() > 0) {
					Long last_time = 0l;
					JSONObject jsobj = jarServices.getJSONObject(0);
					if (jsobj != null) {
						TradeService t_service = jsobj.getObject("service", TradeService.class);
						if (t_service != null && t_service.getApply_time() != null) {
							last_time = t_service.getApply_time();
						}
						// The first entry is taken even when its apply time is null, so it is
						// shown if no later entry has a time.
						mTradeService = jsobj.getObject("service", TradeService.class);
					}
					for (int i = 1; i < jarServices.size(); i++) {
						if (jarServices.getJSONObject(i) != null) {
							TradeService ts = jarServices.getJSONObject(i).getObject("service", TradeService.class);
							if (ts != null && ts.getApply_time() != null && ts.getApply_time() > last_time) {
								//如果本轮记录时间晚于目前最新记录，则将最新记录设置为当前记录
								mTradeService = ts;
								last_time = ts.getApply_time();
							}
						}
					}
				}
				// Attached after the loop; setOrderDetail reads mTrade and mDataList, so both must
				// be filled first.
				mTrade.setPackages(packages);
				setOrderDetail();
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				SysUtils.ToastShort("获取订单详情发生错误:" + msg);
				// A failed load closes the screen after the toast instead of showing empty fields.
				finish();
			}

			@Override
			public void onFinish() {
				SysUtils.endLoading(MyOrderDetailActivity.this.progress);
			}

		});
	}

	/**
	 * Copies mTrade and mTradeService into the views, showing "" or "0.00" for missing values.
	 */
	private void setOrderDetail() {
		if (mTrade != null) {
			// getTrade_type must be non-null here, since intValue is called on it. The payment
			// area and bottom bar show only for type 1 in state wait_buyer_pay and are hidden
			// otherwise.
			if (mTrade.getTrade_type().intValue() == 1 && "wait_buyer_pay".equals(mTrade.getState_code()))// 采购单待付款才显示
			{
				this.payLayout.setVisibility(View.VISIBLE);
				this.bottomLayout.setVisibility(View.VISIBLE);
			} else {
				this.payLayout.setVisibility(View.GONE);
				this.bottomLayout.setVisibility(View.GONE);
			}
			if (mTrade.getTrade_type().intValue() == 1) {
				tvTradeType.setText("采购单");
			}
			// Type 2 in state wait_buyer_pay also reveals the price-modify button.
			if (mTrade.getTrade_type().intValue() == 2) {
				tvTradeType.setText("销售单");
				if ("wait_buyer_pay".equals(mTrade.getState_code())) {
					btnModify.setVisibility(View.VISIBLE);
				}
			}
			tvTradeState.setText(mTrade.getState_name() == null ? "" : mTrade.getState_name());
			tvCustomerName.setText(mTrade.getReceiver_name() == null ? "" : mTrade.getReceiver_name());
			tvCustomerPhone.setText(mTrade.getReceiver_mobile() == null ? "" : mTrade.getReceiver_mobile());
			// Parts are joined with single spaces and a missing part becomes empty; province null,
			// city "C", area "D", address "E" shows " C D E".
			tvCustomerAddress.setText((mTrade.getReceiver_province_name() == null ? "" : mTrade.getReceiver_province_name()) + " " + (mTrade.getReceiver_city_name() == null ? "" : mTrade.getReceiver_city_name()) + " " + (mTrade.getReceiver_area_name() == null ? "" : mTrade.getReceiver_area_name()) + " " + (mTrade.getReceiver_address() == null ? "" : mTrade.getReceiver_address()));
			tvCustomerRemark.setText("客户备注：" + (mTrade.getBuyer_remark() == null ? "" : mTrade.getBuyer_remark()));

			mListAdapter = new MyOrderPackgeListAdapter(this, mDataList);
			mListAdapter.setStateCode(mTrade.getState_code());
			myorder_packages.setAdapter(mListAdapter);

			tvTradeNo.setText(mTrade.getTrade_no());
			// tradeNo and payAmount are kept for payMoney and the payment result pages.
			tradeNo = mTrade.getTrade_no();
			tvTotalPrice.setText("￥" + (mTrade.getPayment_price() == null ? "0.00" : mTrade.getPayment_price()));
			payAmount = mTrade.getPayment_price() == null ? "0.00" : mTrade.getPayment_price();
			String discount_price = mTrade.getDiscount_price() == null ? "0.00" : mTrade.getDiscount_price();
			String promo_desc = mTrade.getDiscount_intro() == null ? "" : mTrade.getDiscount_intro();
			// Only "" or exactly "0.00" hides the discount row; any other text, such as "0", shows
			// it, with the promo description in brackets when one exists.
			if ("".equals(discount_price) || "0.00".equals(discount_price)) {
				llOrderDiscount.setVisibility(View.GONE);
			} else {
				llOrderDiscount.setVisibility(View.VISIBLE);
				if (promo_desc != null && !"".equals(promo_desc)) {
					tvOrderDiscount.setText("￥" + discount_price + " (" + promo_desc + ")");
				} else {
					tvOrderDiscount.setText("￥" + discount_price);
				}
			}

			String profit_price = mTrade.getProfit_price();
			// A negative profit shows as ￥0.00, so "-3.5" shows ￥0.00 while "12.00" shows ￥12.00;
			// a non-numeric value makes Float.parseFloat throw.
			if (profit_price != null && !"".equals(profit_price.trim()) && Float.parseFloat(profit_price) < 0) {
				tvProfitPrice.setText("￥0.00");
			} else {
				tvProfitPrice.setText("￥" + (mTrade.getProfit_price() == null ? "0.00" : mTrade.getProfit_price()));
			}
			tvStartTime.setText(mTrade.getStart_time() == null ? "" : DateUtils.dateToString(new Date(mTrade.getStart_time().longValue()), DateUtils.TIME_PATTERN_YMDHMS));
			// An unpaid order hides the pay-time row and its divider instead of showing an empty
			// time.
			if (mTrade.getPay_time() != null) {
				tvPayTime.setText(mTrade.getPay_time() == null ? "" : DateUtils.dateToString(new Date(mTrade.getPay_time().longValue()), DateUtils.TIME_PATTERN_YMDHMS));
			} else {
				tlPayTime.setVisibility(View.GONE);
				linePayTime.setVisibility(View.GONE);
			}
			tvSellerRemark.setText((mTrade.getSeller_remark() == null || "".equals(mTrade.getSeller_remark())) ? "暂无" : mTrade.getSeller_remark());
		}

		if (mTradeService != null) {
			// The refund section shows when any one of apply name, apply time or refund price is
			// present.
			if (mTradeService.getApply_name() == null && mTradeService.getApply_time() == null && mTradeService.getRefund_price() == null) {
				titleLayout3.setVisibility(View.GONE);
				llRefund.setVisibility(View.GONE);
			} else {
				titleLayout3.setVisibility(View.VISIBLE);
				llRefund.setVisibility(View.VISIBLE);
			}
			String applyTypeStr = "";
			// Maps refund, return and exchange to their labels; any other apply type leaves the
			// field blank.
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
			tvApplyTime.setText(mTradeService.getApply_time() == null ? "" : DateUtils.dateToString(new Date(mTradeService.getApply_time().longValue()), DateUtils.TIME_PATTERN_YMDHMS));
			tvRefundPrice.setText("￥" + (mTradeService.getRefund_price() == null ? "0.00" : mTradeService.getRefund_price()));
		}
	}

	/**
	 * Runs on the thread that creates the activity, so results posted from the Alipay worker
	 * thread are handled on the UI thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 支付宝支付异步返回执行
			case RQF_ALIPAY: {
				Result result = new Result((String) msg.obj);
				// Takes the text between "resultStatus=" and ";memo=" in the SDK result string;
				// only "9000" leads to the success page, and every other status leads to the fail
				// page.
				String resultStatus = result.getResult("resultStatus=", ";memo=");
				if (resultStatus.equals("9000")) {
					LogUtils.d("resultStatus:" + resultStatus);
					SysUtils.goToPaySuccessPage("success", tradeNo, payAmount, MyOrderDetailActivity.this);// 支付成功
				} else {
					SysUtils.goToPaySuccessPage("fail", tradeNo, payAmount, MyOrderDetailActivity.this);// 支付失败
				}
				break;
			}
			// 微信异步返回信息
			case RQF_WXPAY: {
				Boolean flag = (Boolean) msg.obj;
				if (flag) {
					SysUtils.ToastShort("支付成功");
				} else {
					SysUtils.ToastShort("支付失败");
				}
				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * 初始化PopuWindow控件
	 */
	public void initmPopupWindowView() {
		// Builds a new popup on each opening, so the enabled flags follow the current state and
		// freeze flag.
		View customView = getLayoutInflater().inflate(R.layout.view_popview_list, null, false);
		// 创建PopupWindow实例
		popupWindow = new PopupWindow(customView, 200, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 点击其他地方消失
		popupWindow.setFocusable(true);
		// 点击外面的控件也可以使得PopUpWindow dimiss
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set because PopupWindow on older Android only dismisses on
		// outside touches when it has one.
		popupWindow.setBackgroundDrawable(new PaintDrawable());
		ListView listView = (ListView) customView.findViewById(R.id.popview_list);
		// Each entry is a one-key map from label to enabled flag. The fixed order cancel, return,
		// exchange, refund matters because the set calls below replace entries by index 0 to 3.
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
		// Enables cancel for wait_buyer_pay, return and exchange for trade_finished, and refund
		// for wait_seller_send_goods; a frozen order keeps all four disabled.
		if (this.is_freeze != 1) {
			if ("wait_buyer_pay".equals(mTrade.getState_code())) {
				HashMap<String, Boolean> typeMap4 = new HashMap<String, Boolean>();
				typeMap4.put("取消订单", true);
				typeList.set(0, typeMap4);
			}
			if ("trade_finished".equals(mTrade.getState_code())) {
				HashMap<String, Boolean> typeMap4 = new HashMap<String, Boolean>();
				typeMap4.put("申请退货", true);
				typeList.set(1, typeMap4);
			}
			if ("trade_finished".equals(mTrade.getState_code())) {
				HashMap<String, Boolean> typeMap4 = new HashMap<String, Boolean>();
				typeMap4.put("申请换货", true);
				typeList.set(2, typeMap4);
			}
			if ("wait_seller_send_goods".equals(mTrade.getState_code())) {
				HashMap<String, Boolean> typeMap4 = new HashMap<String, Boolean>();
				typeMap4.put("申请退款", true);
				typeList.set(3, typeMap4);
			}
		}
		ItemTypePrivListAdapter groupAdapter = new ItemTypePrivListAdapter(this, typeList);
		listView.setAdapter(groupAdapter);

		// 监听触屏事件(点其他地方消失)
		customView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the popup content closes it and drops the reference; returning false
				// leaves the event unconsumed for the views below.
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					popupWindow = null;
				}
				return false;
			}
		});

		// PopupWindow的小点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clicks re-check the freeze flag and order state instead of reading the item's
				// enabled flag, so a disabled item does nothing. The label is the sole key of that
				// position's map.
				if (is_freeze != 1) {
					if ("取消订单".equals(typeList.get(position).keySet().toArray()[0])) {
						if ("wait_buyer_pay".equals(mTrade.getState_code())) {
							AlertDialog.Builder builder = new AlertDialog.Builder(MyOrderDetailActivity.this);
							builder.setMessage("您确定要取消该订单吗？");
							builder.setTitle("取消订单");
							builder.setPositiveButton(getString(R.string.app_ok), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// On success RESULT_OK tells the caller the order changed
									// before the screen closes; on failure the screen also closes
									// after the toast.
									TradeIntf.closeTrade(trade_id, "取消订单", MyOrderDetailActivity.this, new XRequestCallBack() {
										@Override
										public void onSuccess(JSONObject json) {
											SysUtils.ToastShort("取消订单成功");
											setResult(RESULT_OK);
											finish();
										}

										@Override
										public void onFailure(int errorCode, String msg) {
											SysUtils.ToastShort("取消订单错误:" + msg);
											finish();
										}

										@Override
										public void onFinish() {
											SysUtils.endLoading(MyOrderDetailActivity.this.progress);
										}

									});
									// The dialog and popup close right after the request is sent,
									// without waiting for the response.
									dialog.dismiss();
									popupWindow.dismiss();
								}
							});
							builder.setNegativeButton(getString(R.string.app_cancel), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder.create().show();
						}
					}
					if ("申请退货".equals(typeList.get(position).keySet().toArray()[0])) {
						if ("trade_finished".equals(mTrade.getState_code())) {
							Bundle bundle = new Bundle();
							// The whole trade is passed as a Serializable extra under "trade"; the
							// exchange and refund branches use the same key.
							bundle.putSerializable("trade", mTrade);
							Intent intent = new Intent(MyOrderDetailActivity.this, ApplyReturnActivity.class);
							intent.putExtras(bundle);
							startActivity(intent);
							popupWindow.dismiss();
						}
					}

					if ("申请换货".equals(typeList.get(position).keySet().toArray()[0])) {
						if ("trade_finished".equals(mTrade.getState_code())) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("trade", mTrade);
							Intent intent = new Intent(MyOrderDetailActivity.this, ApplyExchangeActivity.class);
							intent.putExtras(bundle);
							startActivity(intent);
							popupWindow.dismiss();
						}
					}
					if ("申请退款".equals(typeList.get(position).keySet().toArray()[0])) {
						if ("wait_seller_send_goods".equals(mTrade.getState_code())) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("trade", mTrade);
							Intent intent = new Intent(MyOrderDetailActivity.this, ApplyRefurnActivity.class);
							intent.putExtras(bundle);
							startActivity(intent);
							popupWindow.dismiss();
						}
					}
				}
			}
		});

	}

	@OnClick({ R.id.settle_accounts_btn, R.id.customer_phone_btn, R.id.myorder_modify_price, R.id.btn_more, R.id.btn_back })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settle_accounts_btn: {
			// Paying needs a chosen channel; "" is what remains after the checked box is cleared.
			if (payMethod == null || "".equals(payMethod)) {
				SysUtils.ToastShort("请选择支付方式");
			} else {
				payMoney();
			}
			break;
		}
		case R.id.myorder_modify_price: {
			// 跳转到修改价格界面
			Bundle bundle = new Bundle();
			// Sent under the same extra key that initView reads.
			bundle.putString("BundleGetMyOrderTradeId", mTrade.getTrade_id().toString());
			Intent intent1 = new Intent(this, MyOrderModifyMoneyActivity.class);
			intent1.putExtras(bundle);
			// onActivityResult reloads and scrolls to the top when the returned result code equals
			// 12206.
			startActivityForResult(intent1, 12206);// 传递id，返回时刷新
			break;
		}
		case R.id.customer_phone_btn: {
			String mobile = mTrade.getReceiver_mobile();
			if (mobile == null || "".equals(mobile.trim())) {
				SysUtils.ToastShort("电话号码不能为空！");
			} else {
				// ACTION_CALL dials straight away rather than opening the dialer, which on Android
				// requires the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile.trim()));
				startActivity(intent);
			}
			break;
		}
		case R.id.btn_back: {
			this.finish();
			break;
		}
		case R.id.btn_more: {
			// Acts as a toggle: an open popup is closed, otherwise a fresh one is built and shown
			// below layout_top, shifted right by its width.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				initmPopupWindowView();
				popupWindow.showAsDropDown(layout_top, layout_top.getWidth(), 0);
			}
			break;
		}
		default:
			break;
		}
	}

	public void payMoney() {
		// The settle button stays disabled until onFinish, so only one pay request is in flight at
		// a time.
		this.btnSettleAccounts.setClickable(false);
		SysUtils.beginLoading(progress);
		// Copied to a final local, so changing the checkbox while the request runs does not change
		// which SDK the response goes to.
		final String payChannel = this.payMethod;
		String payService = "";
		if ("alipay".equals(payChannel)) {
			payService = "";
		} else if ("chinapay".equals(payChannel)) {
			payService = "upmp";
		} else if ("wechatpay".equals(payChannel)) {
			payService = "WECHATPAY_APP";
		}

		TradeIntf.pay(trade_id, "3", this.payMethod, payService, this, new XRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				// The SDK is launched only when is_success is true and "data" is non-empty;
				// is_success false only ends the loading state in onFinish.
				if (json.getBooleanValue("is_success")) {
					String data = "";
					if (json.containsKey("data")) {
						data = json.getString("data");
					}
					if ("".equals(data)) {
						SysUtils.ToastShort("支付失败");
					} else {
						LogUtils.d("data:" + json.getString("data"));
						if ("alipay".equals(payChannel)) {
							// 调用支付宝支付
							doAlipay(data);
						} else if ("wechatpay".equals(payChannel)) {
							// 调用微信支付
							doWechatpay(data);
						} else if ("chinapay".equals(payChannel)) {
							// 调用银联支付
							doChinapay(data);
						} else if ("coupon".equals(payChannel)) {
							doCoupon(data);
						}
					}
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				SysUtils.ToastShort("付款失败：" + msg);
			}

			@Override
			public void onFinish() {
				SysUtils.endLoading(MyOrderDetailActivity.this.progress);
				MyOrderDetailActivity.this.btnSettleAccounts.setClickable(true);
			}

		});
	}

	@OnCompoundButtonCheckedChange({ R.id.pay_alipay_checkBox, R.id.pay_yl_checkBox, R.id.pay_wx_checkBox })
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.pay_alipay_checkBox: {
			if (isChecked) {
				// The other boxes are cleared first: clearing a checked one fires this method with
				// isChecked false and sets payMethod to "", so the assignment must come after
				// them.
				this.pay_wx_checkBox.setChecked(false);
				this.pay_yl_checkBox.setChecked(false);
				this.payMethod = "alipay";
			} else {
				this.payMethod = "";
			}
			break;
		}
		case R.id.pay_yl_checkBox: {
			if (isChecked) {
				this.pay_wx_checkBox.setChecked(false);
				this.pay_alipay_checkBox.setChecked(false);
				this.payMethod = "chinapay";
			} else {
				this.payMethod = "";
			}
			break;
		}
		case R.id.pay_wx_checkBox: {
			if (isChecked) {
				this.pay_yl_checkBox.setChecked(false);
				this.pay_alipay_checkBox.setChecked(false);
				this.payMethod = "wechatpay";
			} else {
				this.payMethod = "";
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Maps pay_result case-insensitively to a message, then on confirm opens the result page with
	 * it lowercased: "SUCCESS" shows "支付成功！" and passes "success". Other values show an empty
	 * message but are still passed, and null or "" passes "fail". data must carry extras.
	 */
	private void chinaPayCallBack(Intent data) {
		if (data != null) {
			String msg = "";
			/*
			 * 支付控件返回字符串:success、fail、cancel分别代表支付成功，支付失败，支付取消
			 */
			final String payResult = data.getExtras().getString("pay_result");
			if (payResult.equalsIgnoreCase("success")) {
				msg = "支付成功！";
			} else if (payResult.equalsIgnoreCase("fail")) {
				msg = "支付失败！";
			} else if (payResult.equalsIgnoreCase("cancel")) {
				msg = "用户取消了支付";
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(MyOrderDetailActivity.this);
			builder.setTitle("支付结果通知");
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);
			final String flag = payResult;
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					if (flag == null || "".equals(flag)) {
						SysUtils.goToPaySuccessPage("fail", tradeNo, payAmount, MyOrderDetailActivity.this);
					} else {
						SysUtils.goToPaySuccessPage(flag.toLowerCase(), tradeNo, payAmount, MyOrderDetailActivity.this);
					}
				}
			});
			builder.create().show();
		}
	}

	private void doAlipay(String data) {
		final String orderInfo = data;
		try {
		// AliPay.pay blocks until the user finishes, so it runs on a new thread and posts its
		// result string to mHandler as RQF_ALIPAY.
		new Thread() {
			@Override
			public void run() {
				AliPay alipay = new AliPay(MyOrderDetailActivity.this, mHandler);

				String result = alipay.pay(orderInfo);

				Message msg = new Message();
				msg.what = RQF_ALIPAY;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		}.start();
			
		} catch (Exception ex) {
			ex.printStackTrace();
			SysUtils.goToPaySuccessPage("fail", tradeNo, payAmount, MyOrderDetailActivity.this);// 支付失败
		}
	}

	private void doWechatpay(String data) {
		try {
			// data is a JSON object with lowercase keys appid, partnerid, prepayid, noncestr,
			// timestamp, package and sign, copied into the PayReq. Any exception here, such as
			// malformed JSON, goes to the fail page.
			JSONObject json = JSONObject.parseObject(data);
			PayReq req = new PayReq();
			req.appId = json.getString("appid");
			req.partnerId = json.getString("partnerid");
			req.prepayId = json.getString("prepayid");
			req.nonceStr = json.getString("noncestr");
			req.timeStamp = json.getString("timestamp");
			req.packageValue = json.getString("package");
			req.sign = json.getString("sign");
			IWXAPI api = WXAPIFactory.createWXAPI(MyOrderDetailActivity.this, req.appId);
			boolean flag = api.registerApp(req.appId);
			LogUtils.d("register flag:" + flag);
			api.sendReq(req);
			// tradeNo and payAmount are stored on the application object so they outlive this
			// activity while WeChat handles the payment.
			AndroidApplication.Instance().setTradeNo(tradeNo);
			AndroidApplication.Instance().setPayAmount(payAmount);
		} catch (Exception ex) {
			ex.printStackTrace();
			SysUtils.goToPaySuccessPage("fail", tradeNo, payAmount, MyOrderDetailActivity.this);// 支付失败
		} 
	}

	private void doChinapay(String data) {
		// For UnionPay, data is used as the transaction number and passed with mode "01" to the
		// SDK's pay activity.
		String tn = data;
		// 银联支付模式参数
		String mMode = "01";
		UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, tn, mMode);
	}

	private void doCoupon(String data) {
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case 12206: // 修改金额返回
			// Scrolls to the top, then refetches so the modified price and state are shown.
			mScrollView.smoothScrollTo(0, 0);
			onLoadData();
			break;
		default:
			break;

		}
	}

	@Override
	public void onReq(BaseReq arg0) {

	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtils.d("onPayFinish, errCode = " + resp.errCode);
		// 5: 微信支付回调类型
		if (resp.getType() == 5) {
			AlertDialog.Builder builder = new AlertDialog.Builder(MyOrderDetailActivity.this);
			builder.setTitle("提示");
			builder.setMessage(getString(R.string.pay_result_callback_msg, String.valueOf(resp.errCode)));
			builder.show();
		}
	}

}
