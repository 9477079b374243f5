package com.selretix.activity;

import android.os.Bundle;

import com.selretix.common.TokenStore;
import com.selretix.utils.ToastUtils;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Weibo authorization that a share asked for: keeps the new token for the next shares.
 */
class WeiboAuthCallback implements WeiboAuthListener {
	final BaseActivity activity;

	WeiboAuthCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle values) {
		TokenStore.saveToken(activity.getApplicationContext(), values);
	}

	@Override
	public void onWeiboException(Exception e) {
		ToastUtils.show("微博授权失败");
	}

	@Override
	public void onCancel() {
	}
}
