/*
 * Handles the buttons inside a goods row and carries that row's goods record into the next screen.
 * Evaluate and exchange set a target, then share the tail that adds goodResult and starts the
 * screen for result with code 24 (0x18). onActivityResult reloads the order for 0x18. Evaluate
 * sends the trade id, and exchange sends the whole order result. The service button opens
 * customer-service detail, finishes the order screen and returns early, so it skips the shared
 * extras.
 */
package com.selretix.activity.order;

import com.selretix.R;
import android.content.Intent;
import android.view.View;

import com.selretix.activity.customerservice.CustomerDetailActivity;
import com.selretix.vo.response.OrderResult.UcOrderGoodResultList.UcOrderGoodResult;

/**
 * 条目按钮监听
 * 
 */
class OrderDetailsActivity$OrderItemAdapter$BtnClickListener implements View.OnClickListener {

    /**
     * The record of the row this listener was built for. The adapter builds new listeners on every
     * getView, so this always matches the row being shown.
     */
    private UcOrderGoodResult goodResult;
    final OrderDetailsActivity$OrderItemAdapter adapter;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.goods_evaluate_btn:// 评价
                intent.setClass(adapter.activity, EvaluationOrderActivity.class);
                intent.putExtra("trade_id", adapter.orderResult.getFk_trade_id());
                break;

            case R.id.goods_exchange_btn:// 申请换货
                intent.setClass(adapter.activity, OrderRefundActivity.class);
                intent.putExtra("orderResult", adapter.orderResult);
                break;

            case R.id.goods_service_btn:// 售后服务
                intent.setClass(adapter.activity, CustomerDetailActivity.class);
                // The service id is added only when both the record and its id are non-null.
                // Otherwise the detail screen gets no order_service_id extra.
                if (goodResult != null && goodResult.getService_id() != null)
                    intent.putExtra("order_service_id", Long.toString(goodResult.getService_id()));
                adapter.activity.startActivity(intent);
                adapter.activity.finish();
                return;
            default:
                break;
        }

        intent.putExtra("goodResult", goodResult);
        // Request code 24 equals 0x18, which makes onActivityResult reload the order on RESULT_OK.
        adapter.activity.startActivityForResult(intent, 24);
    }


    public OrderDetailsActivity$OrderItemAdapter$BtnClickListener(final OrderDetailsActivity$OrderItemAdapter adapter, UcOrderGoodResult result) {
        super();
        this.adapter = adapter;
        goodResult = result;
    }
}
