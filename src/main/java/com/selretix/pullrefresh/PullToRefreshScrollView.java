/*
 * Adapted from Android-PullToRefresh 2.1.1, Copyright 2011, 2012 Chris Banes, Apache License 2.0.
 */
package com.selretix.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.selretix.R;

/**
 * Vertical pull-to-refresh wrapper around a ScrollView; whether a pull can begin is worked out
 * from the scroll position.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	public Style getStyle() {
		return Style.ANIMA_AND_TEXT;
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		ScrollView scrollView = new CompatScrollView(context, attrs);
		// Given R.id.scrollview so callers can look the inner view up by id.
		scrollView.setId(R.id.scrollview);
		return scrollView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		// Ready only when scrolled exactly to the top.
		return refreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		View scrollViewChild = refreshableView.getChildAt(0);
		if (null != scrollViewChild) {
			// With a 2000 px child in an 800 px tall wrapper, the pull becomes ready at scrollY
			// 1200 or more; with no child it never does.
			return refreshableView.getScrollY() >= (scrollViewChild.getHeight() - getHeight());
		}
		return false;
	}

	final class CompatScrollView extends ScrollView {

		public CompatScrollView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
				int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

			final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
					scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

			// Unlike the list, passes the real scroll range, so the helper can tell where the end
			// lies.
			OverscrollHelper.overScrollBy(PullToRefreshScrollView.this, deltaX, scrollX, deltaY, scrollY,
					getScrollRange(), 0, 1f, isTouchEvent);

			return returnValue;
		}

		/** As AOSP ScrollView computes it. */
		private int getScrollRange() {
			int scrollRange = 0;
			if (getChildCount() > 0) {
				View child = getChildAt(0);
				// A 1500 px child in an 800 px view with 20 px padding top and bottom gives 1500 -
				// 760 = 740; a shorter child is clamped to 0.
				scrollRange = Math.max(0, child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
			}
			return scrollRange;
		}
	}
}
