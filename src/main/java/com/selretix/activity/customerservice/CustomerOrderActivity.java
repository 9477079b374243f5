/*
 * Shows the details of one order. onCreate sets the layout and title, then looks up the text and
 * layout views the screen fills in. Only the refund button is given a click handler, the shared
 * clickListener.
 */
package com.selretix.activity.customerservice;

import com.selretix.R;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretix.activity.DetailActivity;

public class CustomerOrderActivity
  extends DetailActivity
{
  private TextView orderNumberText;
  private TextView orderStatusText;
 private TextView refundButton;
  private LinearLayout logisticsLayout;
  private TextView receiverNameText;
  private TextView receiverPhoneText;
  private TextView receiverAddressText;
  private TextView totalPriceText;
  private TextView freightText;
  private TextView expressNumberText;
  private TextView createTimeText;
  private TextView payTimeText;
  private TextView shipTimeText;
  private TextView finishTimeText;
  private TextView remarkText;
	
  /**
   * Not assigned in onCreate, so it has no value until other code sets it.
   */
  Dialog refundDialog;
  /**
   * Field initializers run during construction, so this listener already exists when onCreate
   * attaches it to the refund button.
   */
  View.OnClickListener clickListener = new CustomerOrderActivity$RefundClickListener(this);
    

    @Override
	protected void onCreate(Bundle paramBundle) {
      super.onCreate(paramBundle);
      setContentView(R.layout.customer_order);
      setTitleText("订单详情");
      
	orderNumberText = (TextView) findViewById(R.id.co_order_no);
	orderStatusText = (TextView) findViewById(R.id.co_order_state);
	refundButton = (TextView) findViewById(R.id.co_refund_btn);// 申请退款按钮
	refundButton.setOnClickListener(clickListener);
	logisticsLayout = (LinearLayout) findViewById(R.id.co_logistics_layout);// 物流布局
	receiverNameText = (TextView) findViewById(R.id.co_receiver_name);
	receiverPhoneText = (TextView) findViewById(R.id.co_receiver_phone);
	receiverAddressText = (TextView) findViewById(R.id.co_receiver_address);
	totalPriceText = (TextView) findViewById(R.id.co_total_price);
	freightText = (TextView) findViewById(R.id.co_freight);
	// Uses the id express_no, the same id name the express form uses for its tracking-number
	// field.
	expressNumberText = (TextView) findViewById(R.id.express_no);
	createTimeText = (TextView) findViewById(R.id.co_create_time);
	payTimeText = (TextView) findViewById(R.id.co_pay_time);
	shipTimeText = (TextView) findViewById(R.id.co_ship_time);
	finishTimeText = (TextView) findViewById(R.id.co_finish_time);
	remarkText = (TextView) findViewById(R.id.co_remark);
    }
}
