/*
 * Parses the share record answer and stores its share id in BaseActivity. Then it either opens an
 * SMS composer whose body is the description followed by the share URL, or passes the answer to
 * shareByType for the target sourceType.
 */
package com.selretix.activity;

import android.content.Intent;
import android.net.Uri;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.ShareInfoResp;

/**
 * Answer of the share record: the server's share info goes to the share target sourceType
 * (0..5, see BaseActivity.shareByType; 6 = SMS).
 */
class ShareRecordCallback extends ApiCallback {
	final BaseActivity activity;
	final int sourceType;

	ShareRecordCallback(BaseActivity activity, int sourceType) {
		this.activity = activity;
		this.sourceType = sourceType;
	}

	@Override
	public void onSuccess(String json) {
		ShareInfoResp resp = JsonUtils.parseObject(json, ShareInfoResp.class);
		if (resp == null || resp.getShare_info() == null) {
			return;
		}
		BaseActivity.setShareId(resp.getShare_info().getShare_id());
		// Type 6 does not go through shareByType, and the body joins the description and the URL
		// with no separator.
		if (sourceType == 6) {
			// smsto: with no number opens the composer with the recipient left empty.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			intent.putExtra("sms_body", resp.getShare_info().getDesc() + resp.getShare_info().getShare_url());
			activity.startActivity(intent);
		} else {
			activity.shareByType(resp, sourceType);
		}
	}
}
