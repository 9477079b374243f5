/*
 * Handles the refund button and its dialog. The dialog is built on the first tap with
 * activity.clickListener on its buttons; cancel and confirm both only dismiss it.
 */
package com.selretix.activity.customerservice;

import com.selretix.R;
import android.view.View;

import com.selretix.utils.UtilsDialog;

class CustomerOrderActivity$RefundClickListener implements View.OnClickListener {
    final CustomerOrderActivity activity;

    CustomerOrderActivity$RefundClickListener(CustomerOrderActivity hostActivity) {
    	activity = hostActivity;
    }

    @Override
	public void onClick(View view) {
      switch (view.getId()){
      case R.id.co_refund_btn:
          // The dialog is created only once, so later taps show the same dialog again instead of
          // building a new one.
          if (activity.refundDialog == null) {
			activity.refundDialog = UtilsDialog.showTwoButtonDialog(activity.context, "申请退款",
					"如您与卖家协商不一致，可申请退款", "确定", "取消", activity.clickListener);
		}
		activity.refundDialog.show();
        return;
      case R.id.cancel:
        activity.refundDialog.dismiss();
        return;
      case R.id.confirm:
       activity.refundDialog.dismiss();
        return;
      }
      
    }
  }
