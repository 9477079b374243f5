package com.selretix.receiver;

import com.lidroid.xutils.util.LogUtils;
import com.selretix.net.ApiCallback;

/** The server now holds every message of the dismissed type as read. */
class CancelCallback extends ApiCallback {
	final MessageClickReceiver receiver;

	CancelCallback(MessageClickReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onSuccess(String json) {
		LogUtils.d("CancelCallback: " + json);
	}
}
