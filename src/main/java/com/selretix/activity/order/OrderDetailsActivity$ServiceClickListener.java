/*
 * Opens the customer-service detail for one service id, fixed when the listener is built.
 * bindOrder builds one with the order's service id each time it shows the service button. A null
 * id only shows a toast. Otherwise the detail screen starts with the id as a decimal string and
 * the order screen finishes.
 */
package com.selretix.activity.order;

import com.selretix.R;
import android.content.Intent;
import android.view.View;

import com.selretix.activity.customerservice.CustomerDetailActivity;
import com.selretix.utils.ToastUtils;

/**
 * 售后按钮监听
 */
class OrderDetailsActivity$ServiceClickListener implements View.OnClickListener {

    private Long serviceId;
    final OrderDetailsActivity activity;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_service_btn:
                // Guards Long.toString below, which needs a non-null id.
                if (serviceId == null) {
                    ToastUtils.showToast("售后状态异常，请联系客服！");
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(activity, CustomerDetailActivity.class);
                intent.putExtra("order_service_id", Long.toString(serviceId));
                activity.startActivity(intent);
                activity.finish();
                break;

            default:
                break;
        }
    }


    public OrderDetailsActivity$ServiceClickListener(final OrderDetailsActivity activity, Long service_id) {
        this.activity = activity;
        serviceId = service_id;
    }
}
