package com.selretix.receiver;

import com.lidroid.xutils.util.LogUtils;
import com.selretix.net.ApiCallback;

/** Read receipt sent while the phone looked offline; only logged. */
class ReadReceiptFailCallback extends ApiCallback {
	final MessageClickReceiver receiver;

	ReadReceiptFailCallback(MessageClickReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onSuccess(String json) {
		LogUtils.d("ReadReceiptFailCallback: " + json);
	}
}
