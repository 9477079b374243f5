/*
 * Shows an order-confirmation screen built from either a shopping-cart bundle or a single product,
 * where the user picks a delivery address, a store coupon and one of three payment methods while
 * the shown total stays current. initView fills sPackageList from the launching Intent, loadData
 * binds the adapter and sums per-package freight, and updatePrice derives orderPrice, paymentPrice
 * and productIdList from that list. Choosing an address, either the default one loaded at start or
 * one returned by the address screen, sends every purchase to a freight query whose reply rewrites
 * package freight and reruns updatePrice. Coupon results set discountPrice, and payment outcomes
 * arrive through mHandler or onActivityResult and lead to the pay-result page.
 */
package com.selretix.activity.myorder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.selretix.activity.account.SelectStoreCouponActivity;
import com.selretix.adapter.MyOrderConfirmPackageListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.MemberIntf;
import com.selretix.intf.TradeIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.order.MemberAddress;
import com.selretix.model.order.Purchase;
import com.selretix.model.order.ShopCartVo;
import com.selretix.model.order.ShopPackage;
import com.selretix.model.order.TradeExpressComputeAmount;
import com.selretix.model.order.TradeExpressComputeProduct;
import com.selretix.model.product.MemberGame;
import com.selretix.model.product.Product;
import com.selretix.model.store.StoreCoupon;
import com.selretix.utils.DisplayUtil;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 确认订单页面
 */
@Deprecated
@ContentView(R.layout.activity_myorder_confirm)
public class MyOrderConfirmActivity extends BaseActivity {
	/**
	 * Stays null until loadData runs, and the freight callback in queryFreight refreshes it.
	 */
	private MyOrderConfirmPackageListAdapter mListAdapter = null;

	/**
	 * initView either swaps in the cart's own list or appends one built package, and queryFreight
	 * later clears and refills this same list object.
	 */
	private List<ShopPackage> sPackageList = new ArrayList<ShopPackage>();
	/**
	 * Replaced by the coupon returned from the coupon screen.
	 */
	private StoreCoupon storeCoupon = new StoreCoupon();

	@ViewInject(R.id.packages_lv)
	private ListView mListView;

	@ViewInject(R.id.shop_cart_total_price)
	private TextView totalPrice;

	// 节省金额
	@ViewInject(R.id.shop_cart_amount_saved)
	private TextView amountSaved;

    @ViewInject(R.id.tv_receiver_address) private TextView tvRecieverAddress;
    @ViewInject(R.id.reciever_address_text) private TextView tvTipInputAddress;
    @ViewInject(R.id.rlayout_address) private RelativeLayout rlAddress; // 输入地址行
    @ViewInject(R.id.tv_receiver_area) private TextView tvRecieverArea;
    @ViewInject(R.id.tv_receiver_name) private TextView tvRecieverName;
    @ViewInject(R.id.tv_receiver_mobile) private TextView tvRecieverPhone;
    @ViewInject(R.id.coupon_name) private TextView couponName; // 奖券名称
   
    
    @ViewInject(R.id.btn_back) private Button btnLeft;

	
	@ViewInject(R.id.tv_title) private TextView tv_title;
	
	@ViewInject(R.id.progress) private ProgressBar progress;
	@ViewInject(R.id.settle_accounts_btn) private Button btnSettleAccounts ;

	/**
	 * Null until the default-address request or the address screen supplies one; the coupon and
	 * settle clicks refuse to proceed while it is null.
	 */
	private MemberAddress address;

	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	private static final int RQF_ALIPAY = 1;
	private static final int RQF_WXPAY = 2;

	/**
	 * Holds "alipay", "chinapay", "wechatpay", or "" after the checked box is cleared; the settle
	 * button requires it to be non-empty.
	 */
	private String payMethod; // 支付方式

	/**
	 * Formatted sum of every package's all_price, without freight or discount; sent to the coupon
	 * screen and the freight query.
	 */
	private String orderPrice;

	/**
	 * Formatted orderPrice minus discountPrice plus totalFreight, as computed by calPay in
	 * updatePrice; handed to the pay-result page.
	 */
	private String paymentPrice = "";
	private String discountPrice = ""; // 奖券优惠
	/**
	 * Set from the packages' own freight in loadData, then from the server amounts, rounded to two
	 * places, in queryFreight.
	 */
	private String totalFreight = ""; // 运费

	@ViewInject(R.id.pay_alipay_checkBox) private CheckBox pay_alipay_checkBox; // 支付宝选择
	@ViewInject(R.id.pay_wx_checkBox) private CheckBox pay_wx_checkBox; 
	@ViewInject(R.id.pay_yl_checkBox) private CheckBox pay_yl_checkBox; // 银联支付
	
	/**
	 * Rebuilt by every updatePrice call with one entry per purchase.
	 */
	private ArrayList<String> productIdList = new ArrayList<String>(); // 商品ID
	/**
	 * Set only on the single-product path in initView; the cart path leaves it null.
	 */
	private String gameId; // 游戏ID
	private String tradeNo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: views must be injected before initView touches them, initView must fill
		// sPackageList before loadData binds it, and the address request comes last because its
		// callback relies on the adapter and orderPrice that loadData sets up.
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化确认订单界面！");
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		initView();
		loadData();
		getUserDefaultAddress();
	}
	
	/**
	 * 获取默认收货地址
	 */
	private void getUserDefaultAddress(){
		MemberIntf.getAddressList(this, new XRequestCallBack() {
			
			@Override
			public void onSuccess(JSONObject json) {
				// Only the first address in the returned array is used; a missing or empty array
				// leaves address null, and a failed request shows nothing.
				JSONArray jsonAry = json.getJSONArray("member_addresss");
				if (jsonAry != null && jsonAry.size() > 0) {
					JSONObject addrJson = jsonAry.getJSONObject(0);
					address = addrJson.getObject("member_address", MemberAddress.class);
					showAddressAndCalFreight(address);
				}
			}
			
			@Override
			public void onStart() {
                progress.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onFinish() {
                progress.setVisibility(View.GONE);
			}
			
			@Override
			public void onFailure(int errorCode, String msg) {
				
			}
		});
	}

	@OnClick({ R.id.settle_accounts_btn, R.id.btn_back, R.id.reciever_address_layout, 
			R.id.coupon_name_layout, R.id.rlayout_address })
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.reciever_address_layout: // 去收货地址
			goToAddressList();
			break;
		case R.id.rlayout_address: // 收货地址行
			goToAddressList();
			break;
		case R.id.coupon_name_layout: // 选择奖券
			// The coupon screen is given the freight, which depends on the chosen address, so an
			// address is required first.
			if (address == null) {
				SysUtils.ToastShort("请填写收货地址");
				return;
			}
			intent = new Intent(this, SelectStoreCouponActivity.class);
			intent.putExtra("orderPrice", orderPrice); // 订单总价
			intent.putExtra("totalFreight", totalFreight); // 运费
			intent.putExtra("productIdList", productIdList); // 商品ID列表
			intent.putExtra("gameId", gameId);
			// Request code 12200 is matched in onActivityResult together with RESULT_OK.
			startActivityForResult(intent, 12200);
			break;
		case R.id.settle_accounts_btn: // 去结算
			if (address == null) {
				SysUtils.ToastShort("请填写收货地址");
				return;
			}
			if (payMethod == null || "".equals(payMethod)) {
				SysUtils.ToastShort("请选择支付方式");
				return;
			}
			submitOrder();
			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}

	/**
	 * 去地址列表页面
	 */
	private void goToAddressList() {
		Intent intent = new Intent(MyOrderConfirmActivity.this, ReciverAddressActivity.class);
		
		// onActivityResult expects this screen to answer with result code 12203 as well, not
		// RESULT_OK.
		startActivityForResult(intent, 12203);
	}

	/**
	 * Null or empty strings count as zero. new BigDecimal(float) keeps the float's exact binary
	 * value, so 59.9f, "5.00", "" gives 54.900001525… which floatValue turns back into 54.9f. A
	 * non-numeric string throws NumberFormatException.
	 */
	private float calPay(float totalPrice, String discount, String freight) {
		BigDecimal totalPriceDecimal = new BigDecimal(totalPrice);
		BigDecimal disountDecimal;
		if (discount == null || "".equals(discount)) {
			disountDecimal = new BigDecimal(0);
		} else {
			disountDecimal = new BigDecimal(discount);
		}
		BigDecimal freightDecimal;
		if (freight == null || "".equals(freight)) {
			freightDecimal = new BigDecimal(0);
		} else {
			freightDecimal = new BigDecimal(freight);
		}
		return totalPriceDecimal.subtract(disountDecimal).add(freightDecimal).floatValue();
	}

	/**
	 * 提交订单
	 */
	public void  submitOrder() {
		
	}

	private void doAlipay(final String orderInfo) {
		try {
			// AliPay.pay returns only once it has a result string, so it runs on a separate thread
			// and the string is posted to mHandler under RQF_ALIPAY.
			new Thread() {
				public void run() {
					AliPay alipay = new AliPay(MyOrderConfirmActivity.this, mHandler);

					String result = alipay.pay(orderInfo);

					Message msg = new Message();
					msg.what = RQF_ALIPAY;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			}.start();
		} catch (Exception ex) {
			ex.printStackTrace();
			SysUtils.goToPaySuccessPage("fail", tradeNo, paymentPrice, this);
		}
	}

	private void doWechatpay(String orderInfo) {
		try {
			// The order info must be a JSON object with lowercase keys appid, partnerid, prepayid,
			// noncestr, timestamp, package and sign; a parse failure or any other exception goes
			// to the pay-result page as "fail".
			JSONObject bizObj = JSONObject.parseObject(orderInfo);

			PayReq req = new PayReq();
			req.appId = bizObj.getString("appid");
			req.partnerId = bizObj.getString("partnerid");
			req.prepayId = bizObj.getString("prepayid");
			req.nonceStr = bizObj.getString("noncestr");
			req.timeStamp = bizObj.getString("timestamp");
			req.packageValue = bizObj.getString("package");
			req.sign = bizObj.getString("sign");

			// The app id is registered with the API object before the request is sent.
			IWXAPI wxApi = WXAPIFactory.createWXAPI(this, req.appId);
			boolean flag = wxApi.registerApp(req.appId);
			LogUtils.d("register flag:" + flag);
			wxApi.sendReq(req);

			// tradeNo and paymentPrice are stored on the application object after the request is
			// sent, where other code can read them.
			AndroidApplication.Instance().setTradeNo(tradeNo);
			AndroidApplication.Instance().setPayAmount(paymentPrice);
		} catch (Exception ex) {
			ex.printStackTrace();
			SysUtils.goToPaySuccessPage("fail", tradeNo, paymentPrice, this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Later getIntent calls see the new Intent, but initView does not rerun, so the package
		// list is unchanged.
		setIntent(intent);
	}

	private void doChinapay(String orderInfo) {
		// The outcome returns through onActivityResult, whose final branch passes any request
		// other than the address and coupon ones to chinaPayCallBack.
		UPPayAssistEx.startPayByJAR(MyOrderConfirmActivity.this, PayActivity.class, null, null, orderInfo, "01");
	}

	private void doCoupon(String orderInfo) {

	}

	/**
	 * 去订单页面
	 */
	private void goToMyOrder() {
		// Navigates to MyOrderActivity and then finishes this screen, so Back does not return
		// here.
		AndroidApplication.Instance().jumpToMyOrder();
		Intent intent = new Intent();
		intent.setClass(MyOrderConfirmActivity.this, MyOrderActivity.class);
		startActivity(intent);
		MyOrderConfirmActivity.this.finish();
	}

	@OnCompoundButtonCheckedChange({ R.id.pay_alipay_checkBox, R.id.pay_wx_checkBox, R.id.pay_yl_checkBox })
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The other boxes are unchecked before payMethod is set. Each setChecked(false) re-enters
		// this listener with isChecked false and writes "", and the new value assigned afterwards
		// overwrites that. Unchecking the active box clears payMethod.
		switch (buttonView.getId()) {
		case R.id.pay_alipay_checkBox:
			if (isChecked) {
				pay_wx_checkBox.setChecked(false);
				pay_yl_checkBox.setChecked(false);
				payMethod = "alipay"; // 支付宝支付
			} else {
				payMethod = "";
			}
			break;
		case R.id.pay_yl_checkBox: // 银联支付
			if (isChecked) {
				pay_wx_checkBox.setChecked(false);
				pay_alipay_checkBox.setChecked(false);
				payMethod = "chinapay";
			} else {
				payMethod = "";
			}
			break;
		case R.id.pay_wx_checkBox: // 微信支付
			if (isChecked) {
				pay_yl_checkBox.setChecked(false);
				pay_alipay_checkBox.setChecked(false);
				payMethod = "wechatpay";
			} else {
				payMethod = "";
			}
			break;
		default:
			break;
		}
	}

	private void initView() {
		btnLeft.setVisibility(View.VISIBLE);
		tv_title.setText("填写订单");
		// The "src" extra equal to "shopCat" selects the cart path; otherwise a Serializable
		// "product" extra is required.
		if ("shopCat".equals(getIntent().getStringExtra("src"))) {
			ShopCartVo vo = (ShopCartVo) getIntent().getExtras().getSerializable("list");
			sPackageList = vo.getList();
		} else {
			Product p = (Product) getIntent().getExtras().getSerializable("product");
			gameId = getIntent().getExtras().getString("gameId"); // 游戏ID
			String skuId = getIntent().getStringExtra("skuId");
			String buyCount = getIntent().getStringExtra("buyCount");
			Purchase purchase = p.toPurchase(skuId, buyCount);
			ShopPackage pkg = new ShopPackage();
			// A package without a warehouse id never matches a server amount in queryFreight, so
			// its freight is never updated.
			if (p.getWarehouse_id() != null) {
				pkg.setWarehouse_id(Long.valueOf(p.getWarehouse_id()));
			}
			pkg.getPurchse_list().add(purchase);
			sPackageList.add(pkg);
			MemberGame game = p.getMember_game();
			// The product's own member game id, when present, overrides the gameId extra.
			if (game != null && game.getGame_id() != null) {
				gameId = game.getGame_id().toString();
			}
		}
		// Placeholder texts, overwritten by updatePrice from loadData.
		amountSaved.setText("为您节省了 ￥ 0.00");
		totalPrice.setText("合计：￥ 0.00");
	}

	private void loadData() {
		// address is still null here in onCreate's order; queryFreight later passes the chosen
		// address through setDataList.
		mListAdapter = new MyOrderConfirmPackageListAdapter(this, sPackageList,address);
		mListView.setAdapter(mListAdapter);

		BigDecimal tmpTotalFreight = new BigDecimal(0); // 运费
		for (int i = 0; i < sPackageList.size(); i++) {
			ShopPackage sp = sPackageList.get(i);
			// Sums each package's current freight exactly in BigDecimal before a single conversion
			// to float for formatting.
			tmpTotalFreight = tmpTotalFreight.add(new BigDecimal(sp.getWuliu_price()));
		}
		
		totalFreight = DisplayUtil.formatPrice(tmpTotalFreight.floatValue());
		updatePrice();
	}

	private void updatePrice() {
		float price = 0f;
		// A fresh list on each call keeps repeated refreshes from accumulating entries.
		productIdList = new ArrayList<String>();
		for (ShopPackage pkg : sPackageList) {
			price += pkg.getAll_price();
			for (Purchase purchase : pkg.getPurchse_list()) {
				productIdList.add(String.valueOf(purchase.getPlatform_product_id()));
			}
		}

		orderPrice = DisplayUtil.formatPrice(price);
		paymentPrice = DisplayUtil.formatPrice(calPay(price, discountPrice, totalFreight));
		totalPrice.setText("合计：￥" + paymentPrice);
		// Shows "0.00" saved while no coupon has set discountPrice.
		amountSaved.setText("为您节省了 ￥ " + ((discountPrice == null || "".equals(discountPrice)) ? "0.00" : discountPrice));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The address screen answers with result code 12203, and the bundle is only used when it
		// holds an "address" entry.
		if (requestCode == 12203 && resultCode == 12203) {
			Bundle data = intent.getExtras();
				if(data.containsKey("address")){
					address = (MemberAddress)data.getSerializable("address");
					LogUtils.d("获取收货地址：" + address);
		            showAddressAndCalFreight(address);
				}
		} else if (requestCode == 12200 && resultCode == RESULT_OK) { // 奖券
			Bundle bd = intent.getExtras();
			if (bd.containsKey("coupon")) {
				storeCoupon = (StoreCoupon) bd.getSerializable("coupon");
				if (storeCoupon != null) {
				    // A coupon without a subtract amount counts as "0.00".
				    Float dprice =  Float.parseFloat(storeCoupon.getSubtractt_amount() == null ? "0.00":storeCoupon.getSubtractt_amount());
				    discountPrice = DisplayUtil.formatPrice(dprice); // 优惠值
					amountSaved.setText("为您节省了 ￥ " + discountPrice);
					// The shown total is orderPrice minus the coupon plus freight, for example
					// "100.00" - 10 + "8.00" = "98.00". paymentPrice itself is not changed here; the
					// next updatePrice recomputes it with discountPrice.
					totalPrice.setText("合计：￥" + DisplayUtil.formatPrice(calPay(Float.parseFloat(orderPrice), discountPrice, totalFreight)));
					couponName.setText(storeCoupon.getCoupon_name());
				}
			}
		} else {
			// Every other result, including a cancelled address or coupon screen, lands here;
			// chinaPayCallBack does nothing when the Intent is null.
			chinaPayCallBack(intent);
		}
	}
	
    private void showAddressAndCalFreight(MemberAddress address){
       tvRecieverName.setText(address.getName()); // 名字
       tvRecieverPhone.setText(address.getPhone()); // 手机号
       // Avoids showing the province twice when the city name already contains it: province "北京"
       // and city "北京市" show only "北京市" plus the area.
       if (address.getCityName().contains(address.getProvinceName())) {
		   tvRecieverArea.setText(address.getCityName()+address.getAreaName());
	   }else {
		   tvRecieverArea.setText(address.getProvinceName()+address.getCityName()
				   +address.getAreaName());
	   }
       tvRecieverAddress.setText(address.getAddress()); // 具体地址
       rlAddress.setVisibility(View.VISIBLE);
	   tvTipInputAddress.setText("选择其他收货地址");
	   //查运费
	   List<TradeExpressComputeProduct> procutList = new ArrayList<TradeExpressComputeProduct>();
		// One freight-query entry is built per purchase across all packages, carrying the product
		// id and buy count as strings.
		Iterator<ShopPackage> packIt = sPackageList.iterator();
		while (packIt.hasNext()) {
			ShopPackage pack = packIt.next();
			List<Purchase> purchaseList = pack.getPurchse_list();
			Iterator<Purchase> purchaseIt = purchaseList.iterator();
			while (purchaseIt.hasNext()) {
				Purchase purchase = purchaseIt.next();
				TradeExpressComputeProduct tcp = new TradeExpressComputeProduct();
				tcp.setProductId(purchase.getPlatform_product_id().toString());
				tcp.setBuyCount(purchase.getBuy_count().toString());
				procutList.add(tcp);
			}
		}
		// 计算运费
		queryFreight(address.getCityCode(), procutList, orderPrice);
    }


	private void chinaPayCallBack(Intent data) {
		if (data != null) {
			String msg = "";
			/*
			 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
			 */
			final String str = data.getExtras().getString("pay_result");
			// A result other than the three known words leaves the dialog message empty.
			if (str.equalsIgnoreCase("success")) {
				msg = "支付成功！";
			} else if (str.equalsIgnoreCase("fail")) {
				msg = "支付失败！";
			} else if (str.equalsIgnoreCase("cancel")) {
				msg = "用户取消了支付";
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("支付结果通知");
			builder.setMessage(msg);
            builder.setInverseBackgroundForced(true);
            final String flag = str;
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// The result word is lowercased before it is passed on, and a null or empty
					// result is reported as "fail".
					if (flag != null && !"".equals(flag)) {
						SysUtils.goToPaySuccessPage(flag.toLowerCase(), tradeNo, paymentPrice, MyOrderConfirmActivity.this);
					} else {
						SysUtils.goToPaySuccessPage("fail", tradeNo, paymentPrice, MyOrderConfirmActivity.this);
					}
				}
			});
			builder.create().show();
		}
	}

	/**
	 * Created on the UI thread as the activity is built, so handleMessage runs there even for
	 * messages sent from the payment thread.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RQF_ALIPAY: {
				if (msg.obj != null) {
					Result resultObj = new Result((String) msg.obj);
					// Takes the text between "resultStatus=" and ";memo="; "9000" goes to the
					// success page and any other status to the fail page, while a null result is
					// ignored.
					String resultStatus = resultObj.getResult("resultStatus=", ";memo=");
					if (resultStatus.equals("9000")) {
						LogUtils.d("resultStatus:" + resultStatus);
						SysUtils.goToPaySuccessPage("success", tradeNo, paymentPrice, MyOrderConfirmActivity.this);
					} else {
						SysUtils.goToPaySuccessPage("fail", tradeNo, paymentPrice, MyOrderConfirmActivity.this);
					}
				}
				break;
			}
			}
		};
	};
	
	/**
	 * 计算运费
	 * @param cityCcode
	 * @param productList
	 * @param totalPrice
	 */
	public void queryFreight(String cityCcode,List<TradeExpressComputeProduct> productList,String totalPrice){
		TradeIntf.computeTradeExpress(cityCcode, productList, 
				totalPrice, this, new XRequestCallBack() {
					
					@Override
					public void onSuccess(JSONObject json) {
						// Each package is compared with every returned warehouse amount. A match
						// with a blank amount is skipped and keeps the package's old freight, and
						// only matched, non-blank amounts enter the new total.
						JSONArray jsonAry = json.getJSONArray("warehouse_express_amounts");
						List<ShopPackage> newPackageList = new ArrayList<ShopPackage>();
                        int len = jsonAry.size();
                        BigDecimal tmpTotalFeight = new BigDecimal(0);
                        for(Iterator<ShopPackage> packIt = sPackageList.iterator(); packIt.hasNext();){
                        	ShopPackage pack = packIt.next();
                        	
                        	for (int i = 0; i < len; i++)
                        	{
                        		
                        		JSONObject tempJson = jsonAry.getJSONObject(i);
                        		TradeExpressComputeAmount amount = tempJson.getObject("warehouse_express_amount", 
                        				TradeExpressComputeAmount.class);
                        		// The server's warehouse id arrives as a string and is parsed to a
                        		// long for comparison.
                        		if (pack.getWarehouse_id() != null && pack.getWarehouse_id().longValue() == Long.valueOf(amount.getWareHouseId()).longValue()) {
									String expresAmount = amount.getExpressAmount();
									if (expresAmount ==null || "".equals(expresAmount)) {
										continue;
									}
									pack.setWuliu_price(Float.valueOf(expresAmount));
									tmpTotalFeight = tmpTotalFeight.add(new BigDecimal(expresAmount));
								} 
                        	}
                        	  newPackageList.add(pack);
                        }
						// Refills the same list object rather than assigning a new one.
						sPackageList.clear();
						sPackageList.addAll(newPackageList);
						// 刷新数据
						mListAdapter.setDataList(sPackageList,address);
						mListAdapter.notifyDataSetChanged();
						// Rounds the total half-up to two places, for example 12.345 becomes
						// "12.35".
						totalFreight = tmpTotalFeight.setScale(2, RoundingMode.HALF_UP).toString();
						updatePrice();
					}
					
					@Override
					public void onFailure(int errorCode, String msg) {
					  // On failure the previous freight and totals stay as they were.
					  SysUtils.ToastShort("计算运费失败");
						
					}
				});
	}

}
