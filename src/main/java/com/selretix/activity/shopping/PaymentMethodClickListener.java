/*
 * Handles the four payment option rows and the pay button of PaymentMethodActivity. Tapping an
 * option sets payChannel and passes the row's tag to selectMethod. The pay button checks
 * connectivity and logs a paycheck event. It then checks the balance and opens the password dialog
 * for the wallet, or calls startPay for any other channel.
 */
package com.selretix.activity.shopping;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.popup.NoteDialog;
import com.selretix.utils.NetworkUtils;
import com.selretix.utils.ToastUtils;

class PaymentMethodClickListener implements View.OnClickListener {

	final PaymentMethodActivity activity;

	PaymentMethodClickListener(PaymentMethodActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Read on every tap but parsed only for the option rows, so the pay button needs no tag.
		String strings = (String) v.getTag();
		switch (v.getId()) {
		// 钱包
		case R.id.payment_wallet:
			activity.payChannel = ConfigManager.walletPurpose;
			activity.selectMethod(Integer.parseInt(strings));
			break;
		// 支付宝
		case R.id.payment_alipay:
			activity.payChannel = ConfigManager.alipayPurpose;
			activity.selectMethod(Integer.parseInt(strings));				
			break;
		// 微信
		case R.id.payment_wechat:
			activity.payChannel = ConfigManager.wechatpayPurpose;
			activity.selectMethod(Integer.parseInt(strings));
			break;
		// 银联
		case R.id.payment_unionpay:
			activity.payChannel= ConfigManager.chinapayPurpose;
			activity.selectMethod(Integer.parseInt(strings));
			break;
		case R.id.payment_method_bottom_btn_pay:
			if (!NetworkUtils.isNetworkAvailable(activity.context)) {
				ToastUtils.show(activity.getString(R.string.no_connectivity));
				return;
			}
			
			// When payChannel is empty, tapping pay does nothing.
			if (!TextUtils.isEmpty(activity.payChannel)) {
				StatService.onEvent(activity, "paycheck", activity.payChannel, 1);
				if (activity.payChannel.equals(ConfigManager.walletPurpose)) {
					// The wallet needs a balance of at least the total, e.g. 30 due against a 25.5
					// balance stops here with a toast, while equal amounts pass.
					if (activity.totalPrice > activity.walletBalance) {
						ToastUtils.show("钱包余额不足，请选择其它支付方式");
						return;
					}
					if (activity.passwordDialog == null) {
						activity.passwordDialog = new NoteDialog(activity.context, new PayPasswordCallback(activity), 1);
					}
					activity.passwordDialog.show();
				} else {
					PaymentMethodActivity.startPay(activity);
				}
			}
			break;
		}
	};
}
