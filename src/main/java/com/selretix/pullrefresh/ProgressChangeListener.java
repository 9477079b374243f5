package com.selretix.pullrefresh;

import android.webkit.WebView;

/** Told about the page load progress and the page title of a PullToRefreshWebView. */
public interface ProgressChangeListener {

	void progressChangeCallBack(WebView webView, int progress);

	void receivedTitle(WebView webView, String title);
}
