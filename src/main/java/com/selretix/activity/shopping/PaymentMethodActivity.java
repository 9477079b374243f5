/*
 * Lets the user choose how to pay for an order and then starts the payment. onCreate reads the
 * order, trade and amount from the intent, marks the wallet as chosen, and asks StoreApi for store
 * data through StoreInfoCallback. PaymentMethodClickListener changes payChannel and the check
 * marks; on pay it either calls startPay or, for the wallet, opens a password dialog. The static
 * helpers request and consume a verify code for wallet payment through their callbacks, and
 * showWalletBalance displays walletBalance.
 */
package com.selretix.activity.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.net.ApiClient;
import com.selretix.net.StoreApi;
import com.selretix.popup.NoteDialog;
import com.selretix.utils.PreferenceUtils;
import com.selretix.utils.StringUtils;
import com.selretix.wxapi.WXPayEntryActivity;

import java.util.HashMap;
import java.util.Map;

public class PaymentMethodActivity extends DetailActivity {

	// 订单ID
	long orderId;
	//订单号
	long orderNo;
	//交易账单ID
	long tradeId;
	// 商户交易单号
	String tradeNo;
	//支付金额
	double totalPrice;

	//钱包余额
	double walletBalance;
	
	/**
	 * The click listener creates it on the first wallet payment and reuses it on later taps.
	 */
	NoteDialog passwordDialog;
	// 支付方式：微信支付、支付宝支付、银联支付、零钱余额
	private TextView[] methodViews;

	// 支付方式标识
	String payChannel = ConfigManager.walletPurpose;

	/**
	 * 显示钱包余额
	 */
	static void showWalletBalance(PaymentMethodActivity activity) {
		// Formats walletBalance with StringUtils.format and puts it into the
		// payment_wallet_balance string resource.
		TextView balanceText = (TextView) activity.findViewById(R.id.payment_wallet_balance);
		String balance = StringUtils.format(String.valueOf(activity.walletBalance));
		balanceText.setText(activity.resources.getString(R.string.payment_wallet_balance, balance));
	}

	/**
	 * 提交钱包支付的验证码
	 */
	static void consumeVerifyCode(PaymentMethodActivity activity, String verifyCode) {
		// The phone comes from the PHONE preference, empty if it is not set; the order id goes as
		// fk_id, as in requestVerifyCode.
		String phone = PreferenceUtils.getString("PHONE", "");
		long orderId = activity.orderId;
		VerifyCodeConsumeCallback callback = new VerifyCodeConsumeCallback(activity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("biz_type_code", "wallet_consumption");
		map.put("phone", phone);
		map.put("verify_code", verifyCode);
		map.put("fk_id", String.valueOf(orderId));
		ApiClient.request("selretix.app.member.verifycode.consume", map, activity, callback);
	}

	/**
	 * 跳转到支付页面
	 */
	static void startPay(PaymentMethodActivity activity) {
		// Sets RESULT_OK for the screen that opened this one before handing off, even though
		// payment only begins in the next activity.
		activity.setResult(Activity.RESULT_OK);
		Intent intent = new Intent();
		intent.putExtra("trade_id", activity.tradeId);
		intent.putExtra("order_id", activity.orderId);
		intent.putExtra("order_no", activity.orderNo);
		intent.putExtra("trade_no", activity.tradeNo);
		intent.putExtra("totalPrice", activity.totalPrice);
		intent.putExtra("payChannel", activity.payChannel);
		// WeChat payments go to WXPayEntryActivity; every other channel goes to PayResultActivity,
		// which starts PayContext from these same extras.
		if (activity.payChannel
				.equalsIgnoreCase(ConfigManager.wechatpayPurpose)) {
			intent.setClass(activity, WXPayEntryActivity.class);
		} else {
			// 开始支付
			intent.setClass(activity, PayResultActivity.class);
		}
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * 获取钱包支付的验证码
	 */
	static void requestVerifyCode(PaymentMethodActivity activity) {
		String phone = PreferenceUtils.getString("PHONE", "");
		long orderId = activity.orderId;
		double totalPrice = activity.totalPrice;
		VerifyCodeRequestCallback callback = new VerifyCodeRequestCallback(activity);
		Map<String, String> map = new HashMap<String, String>();
		// Uses the same biz type, phone and fk_id as consumeVerifyCode and adds the amount, e.g.
		// "25.0" for a total of 25.
		map.put("biz_type_code", "wallet_consumption");
		map.put("phone", phone);
		map.put("fk_id", String.valueOf(orderId));
		map.put("amount", String.valueOf(totalPrice));
		ApiClient.request("selretix.app.member.verifycode.get", map, activity, callback);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTabsEnabled(false);
		setContentView(R.layout.activity_payment_method);

		Intent intent = getIntent();

		// 订单ID
		orderId = intent.getLongExtra("order_id", 0);
		orderNo = intent.getLongExtra("order_no", 0);
		//交易账单ID
		tradeId = intent.getLongExtra("trade_id", 0);
		//商户交易单号
		tradeNo = intent.getStringExtra("trade_no");
		//实际支付金额
		totalPrice = Double.parseDouble(intent.getStringExtra("totalPrice"));
		
		setTitleText("支付方式");

		TextView totalPriceText = (TextView) findViewById(R.id.payment_method_pay_now_text);
		TextView economizeText = (TextView) findViewById(R.id.payment_pay_economize_text);
		
		totalPriceText.setText(StringUtils.format(String.valueOf(totalPrice)));
		economizeText.setText(intent.getStringExtra("economize"));

        // The index order here must match the numeric tags on the four option rows, because the
        // click listener passes each row's tag to selectMethod.
        methodViews = new TextView[4];
        methodViews[0] = (TextView) findViewById(R.id.payment_wallet_img);
        methodViews[1] = (TextView) findViewById(R.id.payment_alipay_img);
        methodViews[2] = (TextView) findViewById(R.id.payment_wechat_img);
        methodViews[3] = (TextView) findViewById(R.id.payment_unionpay_img);
        
        // Index 0 is the wallet, which matches the initial walletPurpose value of payChannel.
        this.selectMethod(0);
        
        StoreApi.getStore(null, "store", this, new StoreInfoCallback(this));
        
        PaymentMethodClickListener listener = new PaymentMethodClickListener(this);
        findViewById(R.id.payment_wallet).setOnClickListener(listener);
		findViewById(R.id.payment_alipay).setOnClickListener(listener);
		findViewById(R.id.payment_wechat).setOnClickListener(listener);
		findViewById(R.id.payment_unionpay).setOnClickListener(listener);
		findViewById(R.id.payment_method_bottom_btn_pay).setOnClickListener(listener);
	}
	
	/**
	 * Shows the success icon in brand_second at the chosen index and the empty icon everywhere
	 * else; a position out of range clears all four.
	 */
	void selectMethod(int position) {
		for (int i = 0; i < methodViews.length; i++) {
			if (i == position) {
				methodViews[i].setText(R.string.icon_success);
				methodViews[i].setTextColor(getResources().getColor(R.color.brand_second));
				
			} else {
				methodViews[i].setText(R.string.icon_empty);
				methodViews[i].setTextColor(getResources().getColor(R.color.font_forth));
			}
        }
	}

}
