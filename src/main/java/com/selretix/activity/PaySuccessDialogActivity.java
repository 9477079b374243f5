/*
 * Payment result screen. It reads the flag, tradeNo and payMoney extras from the launching intent.
 * It shows success only when flag equals "success" and failure otherwise. Two buttons leave the
 * screen, one to MainActivity and one to MyOrderActivity; each first calls an AndroidApplication
 * helper and then finishes this activity.
 */
package com.selretix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.activity.myorder.MyOrderActivity;
import com.selretix.base.BaseActivity;
import com.selretix.library.AndroidApplication;

/**
 * 支付成功/失败
 *
 */
@ContentView(R.layout.activity_pay_success_dialog)
public class PaySuccessDialogActivity extends BaseActivity {

	@ViewInject(R.id.red_text)
	private TextView tvTip;
	@ViewInject(R.id.tv_trade_no)
	private TextView tvTradeNo;
	@ViewInject(R.id.tv_pay_amount)
	private TextView tvPayment;
	/**
	 * Set from the intent extras in getData; a missing extra leaves the field null.
	 */
	private String flag;
	private String tradeNo;
	private String payment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LogUtils.d("初始化支付成功界面！");

		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		
		getData();
	}
	
	public void getData(){
		Intent intent = getIntent();
		flag = intent.getStringExtra("flag");
		tradeNo = intent.getStringExtra("tradeNo");
		payment = intent.getStringExtra("payMoney");
		
		// Only "success".equals(flag) decides the result; a null, empty or any other flag shows
		// the failure text.
		if(flag != null && !"".equals(flag) && "success".equals(flag)){
			tvTip.setText("支付成功");
		}else{
			tvTip.setText("支付失败");
		}
		
		// A missing or empty trade number or amount leaves the layout's default text in place.
		if(tradeNo != null && !"".equals(tradeNo)){
			tvTradeNo.setText(tradeNo);
		}
		
		
		if(payment != null && !"".equals(payment)){
			tvPayment.setText(payment);
		}
	}
	
	/**
	 * 按钮点击处理
	 */
	@OnClick({R.id.btn_main_page, R.id.btn_my_order})
	public void onClick(View v) {
		// The initial empty Intent is replaced in both cases; any other view id does nothing.
		Intent intent = new Intent();
		switch (v.getId()) {
			//主页
			case R.id.btn_main_page:
				AndroidApplication.Instance().finishActivity();
				intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				finish();
				break;
			//我的订单
			case R.id.btn_my_order:
				AndroidApplication.Instance().jumpToMyOrder();
				intent = new Intent(this, MyOrderActivity.class);
				startActivity(intent);
				finish();
				break;
			default:
				break;
		}
	}

}
