/*
 * After the member type change succeeds, stops the code countdown and saves the returned
 * member_type. It then shows a dialog whose two buttons, return home or complete info, report
 * back_to_main and back_to_register to activity.clickListener.
 */
package com.selretix.activity.login;

import com.alibaba.fastjson.JSON;
import com.selretix.R;
import com.selretix.net.ApiCallback;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.UtilsDialog;

/** Member type changed: complete the member info now, or go home. */
class MemberTypeChangeCallback extends ApiCallback {
	final RegistActivateActivity activity;

	MemberTypeChangeCallback(RegistActivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		// cancel() does not call onFinish, so the send button keeps the state its last tick set.
		activity.codeSender.cancel();
		PrefsUtils.putString("MEMBER_TYPE", JSON.parseObject(json).getString("member_type"));
		activity.dialog = UtilsDialog.showButtonsDialog(activity, "提示", "您已成为个人达人，完善会员信息即可开通店铺",
				new String[] { "返回首页", "完善信息" }, new int[] { R.id.back_to_main, R.id.back_to_register },
				activity.clickListener);
		activity.dialog.show();
	}
}
