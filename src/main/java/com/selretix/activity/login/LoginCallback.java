/*
 * Handles a successful login response. It turns on auto-login, saves the entered phone and
 * password, and saves the returned token, name, member id, member type and store flag. A non-empty
 * id_card is saved too and the home screen replaces the login screen. Otherwise a two-button
 * dialog offers browsing or completing member info, and its taps go to activity.clickListener.
 */
package com.selretix.activity.login;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selretix.R;
import com.selretix.activity.MainActivity;
import com.selretix.net.ApiCallback;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.SharedUtils;
import com.selretix.utils.StringUtils;
import com.selretix.utils.UtilsDialog;

/**
 * Keeps the login in the preferences both families read, then opens the home screen; a member
 * without completed info is asked to complete it first.
 */
class LoginCallback extends ApiCallback {
	final LoginActivity activity;
	final String phone;
	final String password;

	LoginCallback(LoginActivity activity, String phone, String password) {
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public void onSuccess(String json) {
		JSONObject member = JSON.parseObject(json);
		// IS_AUTOLOGIN goes through SharedUtils and all other values through PrefsUtils, so each
		// reader must use the matching store.
		SharedUtils.setSharedParams("IS_AUTOLOGIN", true);
		PrefsUtils.putString("PHONE", phone);
		PrefsUtils.putString("PWD", password);
		PrefsUtils.putString("ACCESSTOKEN", member.getString("access_token"));
		PrefsUtils.putString("USERNAME", member.getString("name"));
		PrefsUtils.putString("MERBERID", member.getString("member_id"));
		// Every value is stored as a string, even where the JSON holds a number.
		// OnTopItemClickListener later parses MERBERID back with Long.parseLong.
		PrefsUtils.putString("MEMBER_TYPE", member.getString("member_type"));
		PrefsUtils.putString("IS_STORE", member.getString("is_store"));
		String idCard = member.getString("id_card");
		if (!StringUtils.isEmpty(idCard)) {
			PrefsUtils.putString("ID_CARD", idCard);
			activity.startActivity(new Intent(activity, MainActivity.class));
			activity.finish();
			return;
		}
		// The dialog is kept in exitDialog so the click listener can reach it; its buttons report
		// back_to_main and back_to_register.
		activity.exitDialog = UtilsDialog.showButtonsDialog(activity, "提示", "您还没有完善会员信息，完善后即可开通店铺",
				new String[] { "先去逛逛", "立即完善" }, new int[] { R.id.back_to_main, R.id.back_to_register },
				activity.clickListener);
		activity.exitDialog.show();
	}
}
