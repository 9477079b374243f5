package com.selretix.activity.customerservice;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretix.activity.DetailActivity;

/**
 * Order detail screen; here it only binds views and wires the refund button.
 */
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
   * Built on the first refund click and reused after that.
   */
  Dialog refundDialog;
  /**
   * One listener serves the refund button and both buttons of the refund dialog.
   */
  View.OnClickListener clickListener = new CustomerOrderActivity$1(this);
    

    @Override
	protected void onCreate(Bundle paramBundle) {
      super.onCreate(paramBundle);
      setContentView(2130903068);
      setTitleText("订单详情");
      
	// These lookups must follow setContentView, since the views only exist after inflation.
	orderNumberText = (TextView) findViewById(2131099935);
	orderStatusText = (TextView) findViewById(2131099898);
	refundButton = (TextView) findViewById(2131099943);// 申请退款按钮
	refundButton.setOnClickListener(clickListener);
	logisticsLayout = (LinearLayout) findViewById(2131099946);// 物流布局
	receiverNameText = (TextView) findViewById(2131099948);
	receiverPhoneText = (TextView) findViewById(2131099951);
	receiverAddressText = (TextView) findViewById(2131099684);
	totalPriceText = (TextView) findViewById(2131099907);
	freightText = (TextView) findViewById(2131099753);
	expressNumberText = (TextView) findViewById(2131099893);
	createTimeText = (TextView) findViewById(2131099914);
	payTimeText = (TextView) findViewById(2131099900);
	shipTimeText = (TextView) findViewById(2131099964);
	finishTimeText = (TextView) findViewById(2131099967);
	remarkText = (TextView) findViewById(2131099922);
    }
}
