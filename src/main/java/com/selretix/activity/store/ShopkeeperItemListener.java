/*
 * Builds and shows the confirmation dialog for a tapped shopkeeper. First it stores the shopkeeper
 * and tab index on the activity as selectedShopkeeper and dialogType. Both dialogs use the
 * activity's clickListener, which can then read them.
 */
package com.selretix.activity.store;

import android.view.Gravity;

import com.selretix.utils.UtilsDialog;
import com.selretix.vo.response.ShopkeeperResp$Shopkeeper;

/** A shopkeeper of tab 0 can be reminded by SMS; one of tab 1 approved or rejected. */
class ShopkeeperItemListener {
	final ShopkeeperInvitationCodeActivity activity;

	ShopkeeperItemListener(ShopkeeperInvitationCodeActivity activity) {
		this.activity = activity;
	}

	void onItemClick(ShopkeeperResp$Shopkeeper shopkeeper, int tabIndex) {
		activity.selectedShopkeeper = shopkeeper;
		activity.dialogType = tabIndex;
		String name = shopkeeper.getRematch_list().getName();
		// Tab 0 offers an SMS reminder or cancel; every other tab index offers approve or reject.
		if (tabIndex == 0) {
			activity.tipDialog = UtilsDialog.buildCustomDialog(activity, "提醒掌柜", "发送短信提醒" + name + "尽快开店？", "发送短信",
					null, "取消", activity.clickListener, Gravity.CENTER, true);
		} else {
			activity.tipDialog = UtilsDialog.buildCustomDialog(activity, "审核掌柜", "是否同意" + name + "加入团队？", "通过", null,
					"拒绝", activity.clickListener, Gravity.CENTER, true);
		}
		activity.tipDialog.show();
	}
}
