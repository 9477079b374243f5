/*
 * Receives the Weibo authorization result for DetailActivity. On completion it saves the token
 * into the activity, and when the session is valid it sends the share record with the item id,
 * group id, last share type and last share id. A failed authorization, an error or a cancel only
 * shows a toast.
 */
package com.selretix.activity;

import android.os.Bundle;

import com.selretix.common.TokenStore;
import com.selretix.utils.ToastUtils;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Weibo SSO result of DetailActivity.shareToWeibo: with a valid token the share goes on.
 */
class ShareAuthListener implements WeiboAuthListener {
	final DetailActivity activity;

	ShareAuthListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle values) {
		activity.accessToken = TokenStore.saveToken(activity.getApplicationContext(), values);
		if (activity.accessToken.isSessionValid()) {
			activity.sendShareRecord(activity.itemId, activity.groupId, "新浪微博分享", 4,
					activity.lastShareType, activity.lastShareId);
		} else {
			ToastUtils.show("微博授权失败");
		}
	}

	@Override
	public void onWeiboException(Exception e) {
		ToastUtils.show("微博授权失败");
	}

	@Override
	public void onCancel() {
		ToastUtils.show("已取消微博授权");
	}
}
