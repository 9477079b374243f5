/*
 * Runs the order-cancel confirmation. The first tap on the cancel button builds one confirm dialog
 * through UtilsDialog.showConfirmDialog and passes this listener in, so the dialog's confirm and
 * cancel buttons call back into this same onClick. Confirm dismisses the dialog and has the
 * activity close the order. Cancel or progressBar1 only dismisses it.
 */
package com.selretix.activity.order;

import com.selretix.R;
import android.app.Dialog;
import android.view.View;

import com.selretix.utils.UtilsDialog;

/**
 * 订单详情界面 取消订单弹出框点击事件
 */
class OrderDetailsActivity$DialogListener implements View.OnClickListener {

    /**
     * Built on the first cancel tap and reused afterwards. bindOrder creates a new listener on
     * each bind, so each bind gets a fresh dialog.
     */
    private Dialog dialog;
    final OrderDetailsActivity activity;

    OrderDetailsActivity$DialogListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_cancel_btn: // 取消订单按钮
                if (dialog == null) {
                    dialog = UtilsDialog.showConfirmDialog(activity.context, "确定要取消该订单吗？", "确定", "取消", this);
                }
                dialog.show();
                break;

            case R.id.confirm:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                activity.closeOrder();
                break;

            case R.id.cancel:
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
