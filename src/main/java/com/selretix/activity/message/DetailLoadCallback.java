/*
 * Fills the message detail screen from the response's system_message object: the title, a line
 * with the sender and time, and the content.
 */
package com.selretix.activity.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selretix.net.ApiCallback;
import com.selretix.utils.DateUtils;

import java.util.Date;

/** Shows the message: title, sender and time, content. */
class DetailLoadCallback extends ApiCallback {
	final SysMsgDeatilActivity activity;

	DetailLoadCallback(SysMsgDeatilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		JSONObject message = JSON.parseObject(json).getJSONObject("system_message");
		activity.titleView2.setText(message.getString("title"));
		// A null sender is shown with the default system-notice label.
		String sender = message.getString("sender") == null ? "系统通知" : message.getString("sender");
		// notify_time is read as epoch milliseconds, and getLongValue gives 0 when the field is
		// absent.
		activity.senderView.setText(sender + "  "
				+ DateUtils.dateToString(new Date(message.getLongValue("notify_time")), DateUtils.TIME_PATTERN_YMDHMS));
		activity.contentView.setText(message.getString("content"));
	}
}
