/*
 * One click listener serves three views of WalletBalanceView, told apart by view id: the withdraw
 * entry, and the confirm and cancel buttons of its dialog.
 */
package com.selretix.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selretix.R;
import com.selretix.activity.login.SetMemberDateActivity;

class WalletBalanceView$WithdrawClickListener implements View.OnClickListener {
    final WalletBalanceView walletBalanceView;

    WalletBalanceView$WithdrawClickListener(WalletBalanceView walletbalanceview) {
        walletBalanceView = walletbalanceview;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.wallet_withdraw_pro:
            // canOpenDrawingAccount decides here; when it returns false, the tap opens nothing.
            if (WalletBalanceView.canOpenDrawingAccount(walletBalanceView)) {
                walletBalanceView.context.startActivity(new Intent(walletBalanceView.context, DrawingAccountActivity.class));
            }
            break;
        case R.id.btn_confirm:
            // The dialog is closed before its activity finishes, so its window is not left
            // attached to a finished activity.
            if (walletBalanceView.dialog != null && walletBalanceView.dialog.isShowing()) {
                walletBalanceView.dialog.dismiss();
            }
            // The context is cast to Activity to finish it after the next screen starts, so this
            // view must be built with an Activity context.
            walletBalanceView.context.startActivity(new Intent(walletBalanceView.context, SetMemberDateActivity.class));
            ((Activity) walletBalanceView.context).finish();
            break;
        case R.id.btn_cancle:
            if (walletBalanceView.dialog != null && walletBalanceView.dialog.isShowing()) {
                walletBalanceView.dialog.dismiss();
            }
            break;
        default:
            break;
        }
    }
}
