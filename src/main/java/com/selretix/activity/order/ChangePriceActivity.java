/*
 * Edits the goods price of an order passed in as the orderResult intent extra. onCreate fills the
 * order number, pickup contact and goods total, and shows the settlement price only for
 * consignment orders. The change button runs submitPrice. It validates the entered amount, derives
 * the change amount from the order's payment and freight, and posts it to the order.amount.edit
 * API with ChangePriceCallback.
 */
package com.selretix.activity.order;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretix.Constants_Selretix.OrderType;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.utils.StringUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.ValidateUtils;
import com.selretix.net.ApiClient;
import com.selretix.vo.response.OrderResult;
import com.selretix.vo.response.OrderResult.OrderPickupResult;

import java.math.BigDecimal;
import java.util.TreeMap;

public class ChangePriceActivity extends DetailActivity {

	private OrderResult order;
	private TextView orderNoView;
	private TextView pickupNameView;
	private TextView pickupAddressView;
	private TextView pickupMobileView;
	private TextView totalAmountView;
	private TextView settlePriceView;
	private EditText priceInput;
	private LinearLayout consignmentLayout;
	private TextView noteView;
	
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_price);//视图页面
		setTitleText("修改价格");	
		
		order = (OrderResult) getIntent().getSerializableExtra("orderResult");
		// Views and the click listener are wired only when an order arrived; without one only a
		// toast is shown.
		if(order!=null){
			findViewById(R.id.btn_change_price).setOnClickListener(clickListener);
			
			orderNoView=(TextView)findViewById(R.id.order_no);
			pickupNameView=(TextView)findViewById(R.id.pickup_name);
			pickupAddressView=(TextView)findViewById(R.id.pickup_address);
			pickupMobileView=(TextView)findViewById(R.id.pickup_mobile);
			totalAmountView=(TextView)findViewById(R.id.total_change_amount);
			noteView=(TextView)findViewById(R.id.note_price);
			priceInput=(EditText)findViewById(R.id.change_price_amount);
			consignmentLayout=(LinearLayout)findViewById(R.id.consignment_layout);
			
			orderNoView.setText(order.getOrder_no());
			//客户信息
			OrderPickupResult o=order.getPickup_info();
			if(o!=null){
				pickupNameView.setText(o.getPickup_name());
				pickupAddressView.setText(o.getPickup_address());
				pickupMobileView.setText(o.getPickup_mobile());
			}
			
			totalAmountView.setText(order.getOrder_goods_total_amount()+"");
			
			// Self-run orders hide the consignment block, and consignment orders show the
			// settlement unit price. Any other type leaves the layout as inflated.
			if(order.getOrder_type()==OrderType.SELF.getValue()){
				consignmentLayout.setVisibility(View.GONE);
				noteView.setText("注：商品改价必须大于0");
			}else if(order.getOrder_type()==OrderType.CONSIGNMENT.getValue()){
				consignmentLayout.setVisibility(View.VISIBLE);
				settlePriceView=(TextView)findViewById(R.id.settle_price);
				settlePriceView.setText(order.getSettle_unit_total_price()+"");
			}
		}else{
			ToastUtils.showToast("未获取订单信息！");
		}
	}
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_change_price://提交改价
				submitPrice();
				break;
			case R.id.txt_orderpop_sure:
				dialog.dismiss();
				break;
			case R.id.txt_orderpop_cancle:
				dialog.dismiss();
				break;
			default:
				break;
			}
				
		}
	};
	
	/**提交改价*/
	protected final void submitPrice() {
		String priceStr=priceInput.getText().toString().trim();
		// Checks run in order and stop at the first failure: empty input, unparsable number, a
		// value not above 0, a format ValidateUtils rejects, then for consignment orders a price
		// below the settlement unit price. For example, 0.5 on a consignment order with settlement
		// 1.0 fails the last check.
		if(StringUtils.isEmpty(priceStr)){
			ToastUtils.showToast("请输入实收金额！");
		}else{
			double p;
			try{
				p=Double.parseDouble(priceStr);
			}catch(NumberFormatException e){
				ToastUtils.showToast("改价金额只能输入小数点后两位！");
				return;
			}
			if(p<=0){
				ToastUtils.showToast("修改的价格必须大于0");
				return;
			}
			
			if(!ValidateUtils.isMoneyFormat(priceStr)){
				ToastUtils.showToast("改价金额只能输入小数点后两位！");
				return;
			}
			//判断是否是寄售订单，而且改的价格是否低于结算单价
			if(order.getOrder_type()==OrderType.CONSIGNMENT.getValue() && 
					order.getSettle_unit_total_price()!=null && 
					Double.parseDouble(priceStr)<order.getSettle_unit_total_price()){
				ToastUtils.showToast("修改的商品价格不能低于商品结算价！");
				return;
			}
			
			// freightAmount ends up as payment amount minus freight minus the entered price:
			// payment 100.00, freight 10.00 and entry 80.00 give 10.00, while an entry of 95.00
			// gives -5.00. Doubles pass through String.valueOf before BigDecimal, so their decimal
			// text is used rather than the exact binary fraction.
			BigDecimal freightAmount=new BigDecimal(0);
			//改价金额：实付金额-物流费用-实收金额
			freightAmount=new BigDecimal(String.valueOf(order.getPayment_amount())).subtract(new BigDecimal(String.valueOf(order.getOrder_freight_amount())));
			freightAmount = freightAmount.subtract(new BigDecimal(priceStr));
			
			Long orderId = order.getOrder_id();//订单编码
			String freight_amount=order.getOrder_freight_amount()+"";//物流费用
			String amountStr=freightAmount.toString();//改价
			
			ChangePriceCallback c = new ChangePriceCallback(this);
			TreeMap<String, String> p1=new TreeMap<String, String> ();
			// A null order id is put as a null value; the TreeMap keeps the parameters sorted by
			// key.
			p1.put("order_id", orderId==null?null:orderId.toString());
			p1.put("change_price_amount", amountStr);
			if(!StringUtils.isEmpty(freight_amount)){
				p1.put("freight_amount", freight_amount);
			}
			
			ApiClient.request("selretix.order.amount.edit", p1, this, c);
		}
	}
}
