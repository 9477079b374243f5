package com.selretix.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** WebView of a PullToRefreshWebView: a fling past the page's edge pulls the header/footer. */
class CompatWebView extends WebView {

	// WebView doesn't always scroll back to its edge, and is reluctant to overscroll
	static final int OVERSCROLL_FUZZY_THRESHOLD = 2;
	static final float OVERSCROLL_SCALE_FACTOR = 1.5f;

	private final PullToRefreshWebView refreshView;

	CompatWebView(PullToRefreshWebView refreshView, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.refreshView = refreshView;
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
				scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
		int scrollRange = (int) Math.max(0, Math.floor(getContentHeight() * getScale())
				- (getHeight() - getPaddingBottom() - getPaddingTop()));
		OverscrollHelper.overScrollBy(refreshView, deltaX, scrollX, deltaY, scrollY, scrollRange,
				OVERSCROLL_FUZZY_THRESHOLD, OVERSCROLL_SCALE_FACTOR, isTouchEvent);
		return returnValue;
	}
}
