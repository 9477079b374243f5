package com.selretix.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.vo.response.ShareInfoResp;

/**
 * Loads the share picture off the main thread (the app logo when there is none), then hands it to
 * the activity's ShareHandler. type 0/1 = WeChat session / moments, 4 = Weibo.
 */
class ShareImageTask implements Runnable {
	final BaseActivity activity;
	final ShareInfoResp resp;
	final int type;

	ShareImageTask(BaseActivity activity, ShareInfoResp resp, int type) {
		this.activity = activity;
		this.resp = resp;
		this.type = type;
	}

	@Override
	public void run() {
		BaseActivity.setShareId(resp.getShare_info().getShare_id());
		Bitmap bitmap = null;
		String url = resp.getShare_info().getPicture_rsurl();
		if (url != null && url.length() > 0) {
			bitmap = ConfigManager.imageLoader.loadImageSync(url);
		}
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo);
		}
		// WeChat takes thumbnails up to 32 KB
		if (bitmap != null) {
			bitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
		}
		activity.handler.obtainMessage(type, new Object[] { resp, bitmap }).sendToTarget();
	}
}
