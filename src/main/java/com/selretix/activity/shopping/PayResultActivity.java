/*
 * Shows the outcome of an order payment. onCreate reads the order and trade details from the
 * intent. A from value of "UtilsPay" shows the failure view with the message passed in, and
 * "NoPayPrice" shows success at once. Otherwise a non-empty payChannel starts PayContext with the
 * trade id and a PayHelperCallback. A pay_result extra arriving in onActivityResult switches to
 * the success or failure view, and both buttons share PayResultBtn_Click, which reads orderId.
 */
package com.selretix.activity.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.pay.PayContext;

public class PayResultActivity extends DetailActivity {

	// 支付方式
	String payChannel;
	// 来自
	private String from;
	// 详情、返回
	private TextView detailButton, homeButton;
	// 支付中、失败、成功
	private LinearLayout payingLayout, failLayout, successLayout;
	// 交易账单ID
	private long tradeId;
	private String tradeNo;
	// 订单ID
	long orderId;
	//订单号
	private long orderNo;
	//支付金额
	private double totalPrice;
	
	/**
	 * The trade id as text, the form that PayContext.start takes.
	 */
	private String tradeIdText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_result);
		setTitleText("确认订单");

		// 支付中、失败、成功
		payingLayout = (LinearLayout) findViewById(R.id.pay_pay_now);
		failLayout = (LinearLayout) findViewById(R.id.payresult_fail);
		successLayout = (LinearLayout) findViewById(R.id.payresult_success);
		// 详情、返回
		detailButton = (TextView) findViewById(R.id.payresult_detail);
		homeButton = (TextView) findViewById(R.id.payresult_home);
		PayResultBtn_Click button_Click = new PayResultBtn_Click(this);
		detailButton.setOnClickListener(button_Click);
		homeButton.setOnClickListener(button_Click);

		// 传参
		Intent intent = getIntent();
		payChannel = intent.getStringExtra("payChannel");
		from = intent.getStringExtra("from");
		orderId = intent.getLongExtra("order_id", 0);
		orderNo = intent.getLongExtra("order_no", 0);
		tradeId = intent.getLongExtra("trade_id", 0);
		tradeNo = intent.getStringExtra("trade_no");
		totalPrice = intent.getDoubleExtra("totalPrice", 0.0);

		// The from checks run before any payment starts, so these two cases never reach
		// PayContext.
		if (from != null) {
			if (from.equals("UtilsPay")) {
				showFailure();
				ToastUtils.showError(intent.getStringExtra("failMsg").toString());
				return;
			} else if ((from != null) && (from.equals("NoPayPrice"))) {
				showSuccess();
				return;
			}
		}

		// With no payChannel and no known from value, the paying layout stays on screen and
		// nothing else happens.
		if (!TextUtils.isEmpty(payChannel)) {
			tradeIdText = String.valueOf(tradeId);

			PayContext payContext = new PayContext(this);
			payContext.setCallback(new PayHelperCallback(this));
			payContext.start(payChannel, tradeIdText);
		}

	}
	/**
	 * 显示成功
	 */
	public final void showSuccess() {
		// Hides the paying layout, shows both buttons, and fills in the order number and amount,
		// e.g. a totalPrice of 12.5 prints as 12.5 followed by the currency suffix.
		payingLayout.setVisibility(View.GONE);
		successLayout.setVisibility(View.VISIBLE);
		detailButton.setVisibility(View.VISIBLE);
		homeButton.setVisibility(View.VISIBLE);
		
		TextView paymentText = (TextView) findViewById(R.id.payresult_info_payment);
		TextView orderNoText = (TextView) findViewById(R.id.payresult_info_orderno);
		orderNoText.setText("订单编号：" + orderNo);
		paymentText.setText("订单金额：" + totalPrice+"元");

	}
	/**
	 * 显示失败
	 */
	public final void showFailure() {
		// Unlike the success view, only the detail button is shown, not the home button.
		payingLayout.setVisibility(View.GONE);
		failLayout.setVisibility(View.VISIBLE);
		detailButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			// Matching ignores case and cancel counts as failure; any other value, or a null or
			// empty result, leaves the view as it is.
			String result = data.getExtras() == null ? null : data.getExtras().getString("pay_result");
			// 处理结果
			if (result != null && !result.equals("")) {
				Intent intent = new Intent();
				if (result.equalsIgnoreCase("success")) {
					// 支付成功
					showSuccess();
				} else if (result.equalsIgnoreCase("fail")) {
					// 支付失败
					showFailure();
				} else if (result.equalsIgnoreCase("cancel")) {
					// 支付失败
					showFailure();
				} 
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
