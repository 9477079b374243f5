package com.selretix.receiver;

import com.lidroid.xutils.util.LogUtils;
import com.selretix.net.ApiCallback;

/** The server now holds the tapped message as read. */
class ReadReceiptCallback extends ApiCallback {
	final MessageClickReceiver receiver;

	ReadReceiptCallback(MessageClickReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onSuccess(String json) {
		LogUtils.d("ReadReceiptCallback: " + json);
	}
}
