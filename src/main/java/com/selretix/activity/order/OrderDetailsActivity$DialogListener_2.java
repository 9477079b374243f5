/*
 * Runs the confirm-receipt dialog. The confirm button lazily builds a single confirm dialog with
 * this listener as its button handler, so the dialog's clicks return to this onClick. Confirming
 * dismisses it and, when an order has loaded, asks the activity to sign the order.
 */
package com.selretix.activity.order;

import com.selretix.R;
import android.app.Dialog;
import android.view.View;

import com.selretix.utils.UtilsDialog;

/**
 * 订单详情界面 确认收货弹出框点击事件
 */
class OrderDetailsActivity$DialogListener_2 implements View.OnClickListener {
    private Dialog dialog;
    final OrderDetailsActivity activity;

    OrderDetailsActivity$DialogListener_2(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_confirm_btn:// 确定收货
                if (dialog == null) {
                    dialog = UtilsDialog.showConfirmDialog(activity.context, "确认收货吗？", "确认", "取消", this);
                }
                dialog.show();
                break;

            case R.id.confirm:// 点击弹出框确认按钮
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Without a loaded order result the dialog just closes and no sign request is
                // sent.
                if (activity.orderResult != null) {
                    activity.signOrder();
                }
                break;
            case R.id.cancel:// 关闭弹出框
            case R.id.progressBar1:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;

            default:
                break;
        }
    }
}
