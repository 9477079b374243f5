/*
 * Parses the member's real-name data and hands it to RealAuthentiActivity.showAuthentiInfo only
 * when both numbers are long enough.
 */
package com.selretix.activity.storyservice;

import com.alibaba.fastjson.JSON;
import com.selretix.net.ApiCallback;
import com.selretix.vo.AuthentiInfoModel;

/** The member's real-name data, shown masked. */
class MemberInfoCallback extends ApiCallback {
	final RealAuthentiActivity activity;

	MemberInfoCallback(RealAuthentiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		AuthentiInfoModel model = JSON.parseObject(json, AuthentiInfoModel.class);
		// Needs at least 8 id card characters and 4 bank code characters; a null or shorter value
		// leaves the screen unchanged, so a 7-character id card shows nothing.
		if (model.id_card != null && model.id_card.length() >= 8 && model.bank_code != null && model.bank_code.length() >= 4) {
			RealAuthentiActivity.showAuthentiInfo(activity, model);
		}
	}
}
