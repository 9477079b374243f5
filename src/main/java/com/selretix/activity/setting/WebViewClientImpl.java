/*
 * Lets http and https links load in the WebView and hands any other scheme to the system as a view
 * intent, with a toast when no app can open it.
 */
package com.selretix.activity.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selretix.utils.ToastUtils;

/** Web pages load in place; the chat page's app link (mqqwpa://…) opens QQ. */
class WebViewClientImpl extends WebViewClient {
	final CallCenterActivity activity;

	WebViewClientImpl(CallCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return false;
		}
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			ToastUtils.showToast("请先安装手机QQ");
		}
		// Returning true keeps the WebView from loading the scheme itself, whether or not an app
		// opened it.
		return true;
	}
}
