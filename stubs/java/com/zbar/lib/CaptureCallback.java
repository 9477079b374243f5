// Stand-in for the zbar scanner library's CaptureCallback.
package com.zbar.lib;

import android.os.Handler;

public interface CaptureCallback {
	boolean isFrameReady();

	int getFrameLeft();

	int getFrameTop();

	int getFrameWidth();

	int getFrameHeight();

	void onScanResult(String result);

	Handler getHandler();
}
