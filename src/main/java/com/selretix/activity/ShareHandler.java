package com.selretix.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selretix.vo.response.ShareInfoResp;

/**
 * Runs the shares on the main thread: QQ / Qzone runnables are posted to it, ShareImageTask sends
 * its loaded picture (what = share type, obj = {resp, bitmap}).
 */
class ShareHandler extends Handler {
	final BaseActivity activity;

	ShareHandler(BaseActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Object[] data = (Object[]) msg.obj;
		ShareInfoResp resp = (ShareInfoResp) data[0];
		Bitmap bitmap = (Bitmap) data[1];
		if (msg.what == 4) {
			activity.shareImageToWeibo(resp, bitmap);
		} else {
			ShareInfoResp.ShareInfo info = resp.getShare_info();
			activity.shareWebpageToWeixin(msg.what, info.getShare_url(), info.getTitle(), info.getDesc(), bitmap);
		}
	}
}
