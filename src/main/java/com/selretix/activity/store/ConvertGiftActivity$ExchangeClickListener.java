/*
 * Handles the gift-exchange screen. The right title text opens prompt dialog type 8 with the
 * activity's clickListener, and the exchange text opens the goods details screen.
 */
package com.selretix.activity.store;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selretix.R;
import com.selretix.utils.UtilsDialog;

class ConvertGiftActivity$ExchangeClickListener implements View.OnClickListener {
    final ConvertGiftActivity activity;

    ConvertGiftActivity$ExchangeClickListener(ConvertGiftActivity convertgiftactivity) {
        activity = convertgiftactivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                // A new dialog is built and shown on every tap, and no reference to it is kept.
                Dialog dialog = UtilsDialog.showPromptDialog(8, activity.context, activity.clickListener);
                dialog.show();
                break;
            case R.id.tv_exchange:
                /* 跳到商品详情*/
                activity.startActivity(new Intent(activity, GoodsDetailsActivity.class));
                break;
            default:
                break;
        }
    }

}
