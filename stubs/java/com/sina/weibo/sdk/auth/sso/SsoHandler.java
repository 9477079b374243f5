// Stand-in for the Weibo SDK's SsoHandler: no Weibo app here, so authorization never starts.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	public void authorize(WeiboAuthListener listener) {
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
