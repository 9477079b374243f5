package com.selretix.activity.customerservice;

import android.view.View;

import com.selretix.utils.UtilsDialog;

class CustomerOrderActivity$1 implements View.OnClickListener {
    final CustomerOrderActivity activity;

    CustomerOrderActivity$1(CustomerOrderActivity hostActivity) {
    	activity = hostActivity;
    }

    @Override
	public void onClick(View view) {
      switch (view.getId()){
      case 2131099943:
          // Creates the dialog once; later clicks show the same instance.
          if (activity.refundDialog == null) {
			activity.refundDialog = UtilsDialog.showTwoButtonDialog(activity.context, "申请退款",
					"如您与卖家协商不一致，可申请退款", "确定", "取消", activity.clickListener);
		}
		activity.refundDialog.show();
        return;
      // These ids come from the dialog's buttons, which only exist once the dialog is built. Both
      // buttons just close it.
      case 2131100521:
        activity.refundDialog.dismiss();
        return;
      case 2131100523:
       activity.refundDialog.dismiss();
        return;
      }
      
    }
  }
