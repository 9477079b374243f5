/*
 * Stores the returned invite code on InvitationCodeActivity, shows it in codeEdit, and caches it
 * in the local database.
 */
package com.selretix.activity.store;

import com.alibaba.fastjson.JSON;
import com.selretix.ApplicationMain;
import com.selretix.net.ApiCallback;
import com.selretix.vo.CommonVo;

import java.util.Date;

/** The invite code is shown and kept for the member ("invite_code"). */
class InviteCodeCallback extends ApiCallback {
	final InvitationCodeActivity activity;

	InviteCodeCallback(InvitationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		activity.inviteCode = JSON.parseObject(json).getString("invite_code");
		activity.codeEdit.setText(activity.inviteCode);
		String purpose = ApplicationMain.cachePurpose("invite_code", true);
		// Rows with the same purpose are deleted before the save, so repeated replies leave one
		// cached code instead of piling up rows.
		ApplicationMain.getDbHelper().deleteByColumn("purpose", purpose);
		CommonVo vo = new CommonVo();
		vo.setPurpose(purpose);
		vo.setContent(activity.inviteCode);
		vo.setCreate_date(new Date());
		ApplicationMain.getDbHelper().save(vo);
	}
}
