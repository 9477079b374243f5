// Stand-in for the zbar scanner library's CaptureHandler: hands decoded text to the callback (no decoder runs here).
package com.zbar.lib.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zbar.lib.CaptureCallback;

public class CaptureHandler extends Handler {
	/** Message what for a decoded text in obj, e.g. obtainMessage(DECODE_SUCCEEDED, text).sendToTarget(). */
	public static final int DECODE_SUCCEEDED = 1;

	private final CaptureCallback callback;
	private boolean quit;

	public CaptureHandler(CaptureCallback callback) {
		super(Looper.getMainLooper());
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!quit && msg.what == DECODE_SUCCEEDED) callback.onScanResult((String) msg.obj);
	}

	public void quit() {
		quit = true;
		removeCallbacksAndMessages(null);
	}
}
