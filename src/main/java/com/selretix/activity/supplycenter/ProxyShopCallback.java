/*
 * Reports the result of putting a store's goods on the shelf. Success shows a toast. A failure
 * with code member_info_incomplete opens a two-button dialog whose listener is bound to this
 * ShopActivity.
 */
package com.selretix.activity.supplycenter;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.UtilsDialog;

/** The shop's goods were put on the member's shelf; an incomplete profile is asked for first. */
class ProxyShopCallback extends ApiCallback {
	final ShopActivity activity;

	ProxyShopCallback(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast("\u5df2\u4e0a\u67b6\u8be5\u5e97\u94fa\u7684\u5546\u54c1");
	}

	@Override
	public void onFailure(String code, String message) {
		// Other failure codes get no handling in this override.
		if ("member_info_incomplete".equals(code)) {
			ShopMemberDialogListener listener = new ShopMemberDialogListener();
			listener.activity = activity;
			activity.memberDialog = UtilsDialog.buildCustomDialog(activity, "\u63d0\u793a", message,
					"\u9a6c\u4e0a\u5b8c\u5584", null, "\u7a0d\u540e\u518d\u8bf4", listener, 17, true);
			activity.memberDialog.show();
		}
	}
}
