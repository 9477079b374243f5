/*
 * Lets the user set the amount actually received for one order. It loads the order by the id from
 * the launching intent and shows the receiver details plus the order and settlement totals. The
 * finish button submits the typed amount through TradeIntf.updateTradePrice. setOrderInfo stores
 * orderPrice and settlePrice as fields, and onClick uses them as the allowed range for the input,
 * so validation depends on the load having completed. Both network calls wrap the request with the
 * progress bar, and a failure in either one shows a toast and closes the screen.
 */
package com.selretix.activity.myorder;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.base.BaseActivity;
import com.selretix.intf.TradeIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.order.Trade;
import com.selretix.utils.DisplayUtil;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

/**
 * @描述：修改订单金额
 */
@ContentView(R.layout.activity_myorder_modify)
public class MyOrderModifyMoneyActivity extends BaseActivity {

	@ViewInject(R.id.btn_back)private Button btnLeft;
	@ViewInject(R.id.tv_title)private TextView tvTitle;
	@ViewInject(R.id.trade_no)private TextView tvTradeNo;
	@ViewInject(R.id.receiver_address)private TextView tvReceiverAddress;
	@ViewInject(R.id.receiver_mobile)private TextView tvReceiverMobile;
	@ViewInject(R.id.order_price)private TextView tvOrderPrice;
	@ViewInject(R.id.settle_price)private TextView tvSettlePrice;
	@ViewInject(R.id.payment_price)private TextView tvPaymentPrice;
	@ViewInject(R.id.receiver_name)private TextView receiverName;
	@ViewInject(R.id.progress)private ProgressBar progress;
	
	private Trade mTrade = new Trade();
	
	/**
	 * Parsed from the trade's string fields in setOrderInfo, with missing values becoming 0; only
	 * orderPrice and settlePrice are read elsewhere, as the bounds checked in onClick.
	 */
	float totalPrice = 0.00f;
	float freightPrice = 0.00f;
	float discountPrice = 0.00f;
	float orderPrice = 0.00f;
	float settlePrice = 0.00f;
	
	private String trade_id;
	/**
	 * Raw text of the payment field, captured in onClick and sent unchanged as the new price.
	 */
	private String updatePrice;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化修改订单金额界面！");
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		initView();
		onLoadData();
	}

	private void initView(){
		btnLeft.setVisibility(View.VISIBLE);
		tvTitle.setText("修改订单金额");
		trade_id = getIntent().getStringExtra("BundleGetMyOrderTradeId");
	}

	@OnClick({ R.id.btn_back,R.id.modify_finish })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modify_finish:// 完成
			// Only the typed text is read, not the hint that shows the current payment, so an
			// untouched field gives an empty string and the prompt below.
			updatePrice = String.valueOf(tvPaymentPrice.getText());

			if ("".equals(updatePrice.trim())) {
				SysUtils.ToastShort("请填写实收金额！");
				break;
			}
			try {
				float inputPrice = Float.parseFloat(updatePrice);
				// Both bounds are inclusive: with settlePrice 80.00 and orderPrice 100.00, inputs
				// of 80 and 100 pass while 79.99 and 100.5 are rejected; before the trade loads
				// both bounds are 0.
				if(inputPrice < settlePrice || inputPrice > orderPrice){
					SysUtils.ToastShort("实收金额必须介于结算金额与订单金额之间！");
					break;
				}
			} catch (NumberFormatException e) {
				SysUtils.ToastShort("请填写实收金额！");
				break;
			}
			
			updateTradePrice();
			
			break;
		case R.id.btn_back:// 返回按钮
			finish();
			break;
		}
	}
	
	public void onLoadData() {
		SysUtils.beginLoading(progress);
		TradeIntf.getTradeInfo(trade_id, this,
				new XRequestCallBack() {

					@Override
					public void onSuccess(JSONObject json) {

						mTrade = json.getObject("trade",
								Trade.class);

						// A response without a "trade" object leaves the fields blank and both
						// price bounds at their previous values, 0 on first load.
						if(mTrade != null){
							setOrderInfo();
							
						} 
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						SysUtils.ToastShort("获取订单信息发生错误:" + msg);
						finish();
					}

					@Override
					public void onFinish() {
						SysUtils.endLoading(progress);
					}

				});
		
	}
	
	public void updateTradePrice() {
		SysUtils.beginLoading(progress);
		TradeIntf.updateTradePrice(trade_id,updatePrice, this,
				new XRequestCallBack() {

					@Override
					public void onSuccess(JSONObject json) {

						SysUtils.ToastShort("订单修改成功");
						
						// Result code that the launching activity receives once this screen
						// closes.
						setResult(12206);
						
						finish();
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						SysUtils.ToastShort("修改订单错误:" + msg);
						// A failed update also closes the screen, so the user must reopen it to
						// retry.
						finish();
					}

					@Override
					public void onFinish() {
						SysUtils.endLoading(progress);
					}

				});
		
	}
	
	private void setOrderInfo() {
		tvTradeNo.setText(mTrade.getTrade_no() == null ? "" : mTrade.getTrade_no());
		receiverName.setText(mTrade.getReceiver_name() == null ? "" : mTrade.getReceiver_name());
		// Province, city, area and street are joined with single spaces.
		tvReceiverAddress.setText(mTrade.getReceiver_province_name()+" "+mTrade.getReceiver_city_name()+" "+mTrade.getReceiver_area_name()+" "+mTrade.getReceiver_address());
		tvReceiverMobile.setText(mTrade.getReceiver_mobile() == null ? "" : mTrade.getReceiver_mobile());
		
		totalPrice = mTrade.getTotal_price() == null ? 0.00f : Float
				.parseFloat(mTrade.getTotal_price());
		freightPrice = mTrade.getFreight_price() == null ? 0.00f : Float
				.parseFloat(mTrade.getFreight_price());
		discountPrice = mTrade.getDiscount_price() == null ? 0.00f : Float
				.parseFloat(mTrade.getDiscount_price());
		// The upper bound comes from the freight-inclusive total rather than totalPrice;
		// settlePrice below, also freight-inclusive, is the lower bound.
		orderPrice = mTrade.getTotal_price_freight() == null ? 0.00f : Float
				.parseFloat(mTrade.getTotal_price_freight());
		tvOrderPrice.setText("￥"+DisplayUtil.formatPrice(orderPrice));
		settlePrice = mTrade.getSettle_price_freight() != null ? Float
				.parseFloat(mTrade.getSettle_price_freight()) : 0.00f;
		tvSettlePrice.setText("￥"+DisplayUtil.formatPrice(settlePrice));
		// Shows the current payment price, or "0.00" when absent, ahead of the input prompt.
		tvPaymentPrice.setHint("￥"+(mTrade.getPayment_price()==null? "0.00" : mTrade.getPayment_price())+"  请填写实收金额");
	}
	
}
