/*
 * Shows an order's total and savings taken from the launching intent and lets the user pick
 * Alipay, WeChat Pay or UnionPay through three mutually exclusive checkboxes, which record the
 * choice in payMethod. The pay button sends the order and channel to the server through
 * TradeIntf.pay, and the returned data string goes to the matching payment SDK. Alipay results
 * come back through mHandler and UnionPay results through onActivityResult. Both then open the pay
 * result page with tradeNo and paymentPrice. The WeChat path only stores tradeNo and the amount in
 * the application object after sending its request.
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
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.selretix.base.BaseActivity;
import com.selretix.intf.TradeIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.utils.DisplayUtil;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

/**
 * 支付页面
 */
@ContentView(R.layout.activity_payment)
public class PaymentActivity extends BaseActivity  {
  
	/**
	 * Tags the message that the Alipay worker thread posts, so mHandler can tell the payment
	 * result apart from other messages.
	 */
	private static final int RQF_ALIPAY = 1;

	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	
	@ViewInject(R.id.tv_title)
	private TextView tv_title;

	@ViewInject(R.id.progress)
	private ProgressBar progress;
	
	@ViewInject(R.id.settle_accounts_btn)
	private Button btnSettleAccounts;
	
    @ViewInject(R.id.shop_cart_amount_saved)
    private TextView amountSaved;            // 节省
    @ViewInject(R.id.shop_cart_total_price)
    private TextView totalPrice;        	 // 合计

	@ViewInject(R.id.pay_alipay_checkBox)
	private CheckBox pay_alipay_checkBox;
	@ViewInject(R.id.pay_wx_checkBox)
	private CheckBox pay_wx_checkBox;
	@ViewInject(R.id.pay_yl_checkBox)
	private CheckBox pay_yl_checkBox;

	private String tradeId;
	private String tradeNo;
	/**
	 * Holds "alipay", "chinapay", "wechatpay" or an empty string; onCheckedChanged writes it and
	 * the settle button and payOrder read it.
	 */
	private String payMethod;
	/**
	 * getData can overwrite these with null when an extra is missing, so every display and payment
	 * use checks for null or empty first.
	 */
	private String paymentPrice = "";
	private String discountPrice = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化确认订单界面！");
		
		AndroidApplication.Instance().addActivity(PaymentActivity.this);
		// Injection must run before initView, because every @ViewInject field stays null until
		// this call.
		ViewUtils.inject(PaymentActivity.this);
		initView();
		// Runs after initView so that the real amounts from the intent replace the zero
		// placeholders.
		getData();
	}
	
	private void initView(){
		tv_title.setText("请选择支付方式");
		
		amountSaved.setText("为您节省了 ￥ 0.00");
    	totalPrice.setText("合计：￥ 0.00");
	}
	
	private void getData(){
		Intent intent = this.getIntent();
		Bundle data = intent.getExtras();
		if(data != null){
			tradeId = data.getString("trade_id");
			tradeNo = data.getString("tradeNo");
			paymentPrice = data.getString("paymentPrice");
			discountPrice = data.getString("discountPrice");
			totalPrice.setText("合计：￥"+((paymentPrice != null && !"".equals(paymentPrice)) ? paymentPrice:"0.00"));
	    	// discountPrice must parse as a float before formatting, while paymentPrice is shown
	    	// exactly as received; for example "12.5" is displayed as 合计：￥12.5.
	    	amountSaved.setText("为您节省了 ￥ "+((discountPrice != null && !"".equals(discountPrice)) ? DisplayUtil.formatPrice(Float.valueOf(discountPrice)):"0.00"));
		}
	}

	@OnClick({2131034925, 2131034336, 2131034365, 2131034346, 2131034340})
	public void onClick(View v){
		// Only views whose id matches btn_back or settle_accounts_btn reach an action; any other
		// id in the listened set falls to default.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.settle_accounts_btn:
			if(payMethod == null || "".equals(payMethod)){
				SysUtils.ToastShort("请选择支付方式");
			}else{
				payOrder();
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Each box that is checked unchecks the other two before setting payMethod. The order matters:
	 * unchecking a previously checked box re-enters this method with isChecked false and clears
	 * payMethod, and the assignment after it restores the new choice. Unchecking the current box
	 * leaves payMethod empty.
	 */
	@OnCompoundButtonCheckedChange({R.id.pay_wx_checkBox, R.id.pay_yl_checkBox, R.id.pay_alipay_checkBox})
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
		switch (buttonView.getId()) {
		case R.id.pay_alipay_checkBox:
			if(isChecked){
				pay_wx_checkBox.setChecked(false);
				pay_yl_checkBox.setChecked(false);
				payMethod = "alipay";
			}else{
				payMethod = "";
			}
			break;
		case R.id.pay_yl_checkBox:
			if(isChecked){
				pay_wx_checkBox.setChecked(false);
				pay_alipay_checkBox.setChecked(false);
				payMethod = "chinapay";
			}else{
				payMethod = "";
			}
			break;
		case R.id.pay_wx_checkBox:
			if(isChecked){
				pay_yl_checkBox.setChecked(false);
				pay_alipay_checkBox.setChecked(false);
				payMethod = "wechatpay";
			}else{
				payMethod = "";
			}
			break;
		default:
			break;
		}
	}
	
	public void payOrder(){
		// Copied into a local so the callback dispatches on the channel chosen at click time, even
		// if the checkboxes change while the request is pending.
		String payChannel = payMethod;
		String payService = "";
		// Alipay sends an empty payService; UnionPay sends "junion_pay" and WeChat sends
		// "WECHATPAY_APP".
		if("alipay".equals(payChannel)){
			
		}else if("chinapay".equals(payChannel)){
			payService = "junion_pay";
		}else if("wechatpay".equals(payChannel)){
			payService = "WECHATPAY_APP";
		}
		// The button stays unclickable until onFinish, which blocks repeated pay requests while
		// one is in flight.
		btnSettleAccounts.setClickable(false);
		progress.setVisibility(View.VISIBLE);
		TradeIntf.pay(tradeId, "3", payChannel, payService, PaymentActivity.this, new XRequestCallBack(){
			
			@Override
			public void onSuccess(JSONObject json){
				if(json.getBooleanValue("is_success")){
					String data = "";
					if(json.containsKey("data")){
						data = json.getString("data");
					}

					// A successful response with no data or an empty data string goes straight to
					// the failure page; otherwise the string is the channel-specific payload.
					if("".equals(data)){
						SysUtils.goToPaySuccessPage("fail",tradeNo,paymentPrice,PaymentActivity.this);
					}else{
						LogUtils.d("data:"+json.getString("data"));
						if("alipay".equals(payChannel)){
							doAlipay(data);
						}else if("wechatpay".equals(payChannel)){
							doWechatpay(data);
						}else if("chinapay".equals(payChannel)){
							doChinapay(data);
						}
					}
				}
			}
			
			@Override
			public void onFailure(int errorCode, String msg){
				SysUtils.ToastShort("支付请求失败，请稍后重试");
			}
			
			@Override
			public void onFinish(){
				// onFinish restores the progress bar and the button after both success and
				// failure.
				SysUtils.endLoading(progress);
				btnSettleAccounts.setClickable(true);
			}
		});
	}
	
	/**
	 * alipay.pay returns the result string directly, so it runs on a new thread, and the result is
	 * posted to mHandler so that navigation happens on the main thread.
	 */
	private void doAlipay(String data){
		final String orderInfo = data;
		try {
			
			// 启动一个新线程，调用支付功能
			Thread payThread = new Thread() {
				public void run() {
					AliPay alipay = new AliPay(PaymentActivity.this, mHandler);
					// 调用支付接口，获取支付结果
					String result = alipay.pay(orderInfo);

					Message msg = new Message();
					msg.what = RQF_ALIPAY;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			};

			payThread.start();
		} catch (Exception ex) {
			ex.printStackTrace();
			SysUtils.goToPaySuccessPage("fail",tradeNo,paymentPrice,PaymentActivity.this);
		}		
	}
	
	private void doWechatpay(String data){
		try{
			// The data string must be a JSON object with the WeChat request fields; a missing key
			// leaves that PayReq field null.
			JSONObject json = JSONObject.parseObject(data);
			PayReq req = new PayReq();
			req.appId			= json.getString("appid");
			req.partnerId		= json.getString("partnerid");
			req.prepayId		= json.getString("prepayid");
			req.nonceStr		= json.getString("noncestr");
			req.timeStamp		= json.getString("timestamp");
			req.packageValue	= json.getString("package");
			req.sign			= json.getString("sign");
			IWXAPI msgApi = WXAPIFactory.createWXAPI(PaymentActivity.this, req.appId);
			boolean flag = msgApi.registerApp(req.appId);
			LogUtils.d("register flag:"+flag);
			msgApi.sendReq(req);
			// This activity has no WeChat result callback, so the trade number and amount are
			// stored in the application object after the request is sent.
			AndroidApplication.Instance().setTradeNo(tradeNo);
			AndroidApplication.Instance().setPayAmount(paymentPrice);
		}catch(Exception ex){
			ex.printStackTrace();
			SysUtils.goToPaySuccessPage("fail",tradeNo,paymentPrice,PaymentActivity.this);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replaces the stored intent so later getIntent calls see the newest one; getData is not
		// run again, so the displayed amounts do not change.
		setIntent(intent);
	}
	
	private void doChinapay(String data){
		String tn = data;
		System.out.println("tn:"+tn+"---");
		String mode = "00";
		// The server data is the UnionPay transaction number; it is trimmed of whitespace before
		// it is handed to the plugin.
		UPPayAssistEx.startPayByJAR(PaymentActivity.this, PayActivity.class, null, null, tn.trim(), mode);
	}
	
	/*
	 * 
	 * handle alipay asyn call back msgs
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RQF_ALIPAY:
				if (msg.obj != null) {
					Result result = new Result((String) msg.obj);
					
					// Takes the text between "resultStatus=" and ";memo=". Only "9000" goes to the
					// success page, and any other status goes to the failure page; a null result
					// string causes no navigation.
					String resultStatus = result.getResult("resultStatus=", ";memo=");
					if(resultStatus.equals("9000")){
						LogUtils.d("resultStatus:"+resultStatus);
						SysUtils.goToPaySuccessPage("success",tradeNo,paymentPrice,PaymentActivity.this);
					}else{
						SysUtils.goToPaySuccessPage("fail",tradeNo,paymentPrice,PaymentActivity.this);
					}
				}
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * requestCode and resultCode are ignored, so any result that comes back with a non-null intent
	 * is treated as a UnionPay result.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		/*
		 * 处理银联手机支付控件返回的支付结果 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
		 */
		chinaPayCallBack(intent);
	}
	
	/**
	 * 显示银联支付结果，并跳转到支付结果页面
	 * 
	 * @param data
	 */
	private void chinaPayCallBack(Intent data){
		// A null intent returns without a dialog or navigation.
		if (data == null) {
			return;
		}
		String msg = "";
		String str = data.getExtras().getString("pay_result");
		// Compared case-insensitively; an unknown value leaves the dialog message empty but is
		// still forwarded as the flag.
		if (str.equalsIgnoreCase("success")) {
			msg = "支付成功！";
		} else if (str.equalsIgnoreCase("fail")) {
			msg = "支付失败！";
		} else if (str.equalsIgnoreCase("cancel")) {
			msg = "用户取消了支付";
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(PaymentActivity.this);
		builder.setTitle("支付结果通知");
		builder.setMessage(msg);
		builder.setInverseBackgroundForced(true);
		
		final String flag = str;
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The flag is lowercased before navigation, so "SUCCESS" becomes "success"; an
				// empty flag is replaced by "fail".
				if(flag != null && !"".equals(flag)){
					SysUtils.goToPaySuccessPage(flag.toLowerCase(),tradeNo,paymentPrice,PaymentActivity.this);
				}else{
					SysUtils.goToPaySuccessPage("fail",tradeNo,paymentPrice,PaymentActivity.this);
				}
			}

		});
		builder.create().show();
	}
}
