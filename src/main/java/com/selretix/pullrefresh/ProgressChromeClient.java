package com.selretix.pullrefresh;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Ends the refresh when the page has loaded and passes progress and title on to the view's listener. */
class ProgressChromeClient extends WebChromeClient {

	private final PullToRefreshWebView refreshView;

	ProgressChromeClient(PullToRefreshWebView refreshView) {
		this.refreshView = refreshView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			refreshView.onRefreshComplete();
		}
		if (refreshView.progressChangeListener != null) {
			refreshView.progressChangeListener.progressChangeCallBack(view, newProgress);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (refreshView.progressChangeListener != null) {
			refreshView.progressChangeListener.receivedTitle(view, title);
		}
	}
}
