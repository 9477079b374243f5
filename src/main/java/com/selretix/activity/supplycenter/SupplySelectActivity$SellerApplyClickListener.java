/*
 * Handles the seller button on the supply choice screen: when isStore is "0" it shows a dialog
 * instead; otherwise it runs the same query and applied checks as the brand button and opens the
 * seller application.
 */
package com.selretix.activity.supplycenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.selretix.utils.ToastUtils;
import com.selretix.utils.UtilsDialog;

class SupplySelectActivity$SellerApplyClickListener implements View.OnClickListener {
	
	final SupplySelectActivity activity;
	
	SupplySelectActivity$SellerApplyClickListener(SupplySelectActivity supplyselectactivity) {
		this.activity = supplyselectactivity;
	}

	public void onClick(View view) {
		boolean flag = true;
		// 店铺信息未完善时先提示完善
		if (activity.isStore.equals("0")) {
			// The dialog is kept in activity.dialog, and its buttons go to
			// SupplySelectActivity$ClickListener; the 17 and true arguments pass straight to
			// buildCustomDialog.
			activity.dialog = UtilsDialog
					.buildCustomDialog(
							activity,
							"\u63D0\u793A",
							"\u4E3A\u786E\u4FDD\u60A8\u7684\u6743\u76CA\uFF0C\u8BF7\u7ACB\u5373\u5B8C\u5584\u4E2A\u4EBA\u53CA\u5E97\u94FA\u4FE1\u606F\u3002",
							"\u9A6C\u4E0A\u5B8C\u5584",
							null,
							"\u7A0D\u540E\u518D\u8BF4",
							new SupplySelectActivity$ClickListener(activity), 17, true);
			// A tap outside does not close the dialog, and the key listener below consumes keyCode
			// 4 by returning true for it.
			activity.dialog.setCanceledOnTouchOutside(false);
			activity.dialog
					.setOnKeyListener(new DialogInterface.OnKeyListener() {
						// 屏蔽返回键
						public boolean onKey(DialogInterface dialogInterface,
								int keyCode, KeyEvent keyEvent) {
							return keyCode == 4;
						}
					});
			activity.dialog.show();
			// With flag false the query and applied checks are skipped, so this tap opens no
			// application screen.
			flag = false;
		}
		if (flag) {
			if (!activity.queryFinished)
				ToastUtils.show("\u4EB2\uFF0C\u6B63\u5728\u67E5\u8BE2\u4E2D\uFF0C\u8BF7\u8010\u5FC3\u7B49\u5F85");
			else if (!activity.applied)
				ToastUtils.show("\u60A8\u5DF2\u63D0\u4EA4\u8FC7\u7533\u8BF7\uFF0C\u4E0D\u53EF\u91CD\u590D\u63D0\u4EA4");
			else {
				Intent localintent = new Intent(activity,
						SellerApplyActivity.class);
				// Unlike the brand button, the extras here are the supplier record under
				// "supplier" and the brand record's id under "id".
				if ((activity.supplierInfo != null)
						&& (activity.supplierInfo.getSupplier() != null))
					localintent.putExtra("supplier",
							activity.supplierInfo.getSupplier());
				if ((activity.supplierInfo != null)
						&& (activity.supplierInfo.getSupplier_brand() != null))
					localintent.putExtra("id",
							activity.supplierInfo.getSupplier_brand().getId());
				activity.startActivityForResult(localintent, 100);
			}
		}
	}
}
