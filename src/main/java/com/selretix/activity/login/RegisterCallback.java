/*
 * After registration succeeds, saves the login flag, the phone and password, and the member
 * identity from the response into preferences, then asks in a three-button dialog whether to open
 * a store now.
 */
package com.selretix.activity.login;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selretix.R;
import com.selretix.net.ApiCallback;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.SharedUtils;
import com.selretix.utils.UtilsDialog;

/** Registered and logged in: asks whether to open the membership (store) now. */
class RegisterCallback extends ApiCallback {
	final RegistSetPwdActivity activity;
	final String password;

	RegisterCallback(RegistSetPwdActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void onSuccess(String json) {
		// The response is a JSON object whose access_token, name and member_id fields are copied
		// below.
		JSONObject member = JSON.parseObject(json);
		SharedUtils.setSharedParams("IS_AUTOLOGIN", true);
		PrefsUtils.putString("PHONE", activity.phone);
		PrefsUtils.putString("PWD", password);
		PrefsUtils.putString("ACCESSTOKEN", member.getString("access_token"));
		PrefsUtils.putString("USERNAME", member.getString("name"));
		PrefsUtils.putString("MERBERID", member.getString("member_id"));
		// A newly registered member starts with no store, recorded as "0"; StoreInfoCallback sets
		// it to "1" once a store is opened.
		PrefsUtils.putString("IS_STORE", "0");
		// Kept in the activity's dialog field; the three ids tell the activity's click listener
		// which of quit, later or now was tapped.
		activity.dialog = UtilsDialog.showButtonsDialog(activity, "注册成功", "完善会员信息即可开通店铺，现在开通吗？",
				new String[] { "关闭", "稍后开通", "立即开通" },
				new int[] { R.id.member_btn_quit, R.id.member_btn_later, R.id.member_btn_now }, activity.clickListener);
		activity.dialog.show();
	}
}
