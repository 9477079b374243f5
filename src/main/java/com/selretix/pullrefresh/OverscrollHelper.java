/*
 * Adapted from Android-PullToRefresh 2.1.1, Copyright 2011, 2012 Chris Banes, Apache License 2.0.
 */
package com.selretix.pullrefresh;

import com.selretix.pullrefresh.PullToRefreshBase.Mode;
import com.selretix.pullrefresh.PullToRefreshBase.State;

/** Turns a fling's overscroll of the wrapped view into a header/footer scroll of the pull-to-refresh view. */
final class OverscrollHelper {

	/**
	 * @param scrollRange - Scroll Range of the View (0 for AdapterViews)
	 * @param fuzzyThreshold - how near the edge counts as the edge (WebView needs some)
	 * @param scaleFactor - Scale Factor for overscroll amount
	 */
	static void overScrollBy(final PullToRefreshBase<?> view, final int deltaX, final int scrollX,
			final int deltaY, final int scrollY, final int scrollRange, final int fuzzyThreshold,
			final float scaleFactor, final boolean isTouchEvent) {

		final int deltaValue, currentScrollValue, scrollValue;
		switch (view.getPullToRefreshScrollDirection()) {
			case HORIZONTAL:
				deltaValue = deltaX;
				scrollValue = scrollX;
				currentScrollValue = view.getScrollX();
				break;
			case VERTICAL:
			default:
				deltaValue = deltaY;
				scrollValue = scrollY;
				currentScrollValue = view.getScrollY();
				break;
		}

		// Check that OverScroll is enabled and that we're not currently refreshing.
		if (view.isPullToRefreshOverScrollEnabled() && !view.isRefreshing()) {
			final Mode mode = view.getMode();

			// Pull-to-Refresh must be enabled, and the event not from touch
			if (mode.permitsPullToRefresh() && !isTouchEvent && deltaValue != 0) {
				final int newScrollValue = (deltaValue + scrollValue);

				if (newScrollValue < (0 - fuzzyThreshold)) {
					if (mode.showHeaderLoadingLayout()) {
						// At zero we're about to start overscrolling
						if (currentScrollValue == 0) {
							view.setState(State.OVERSCROLLING);
						}
						view.setHeaderScroll((int) (scaleFactor * (currentScrollValue + newScrollValue)));
					}
				} else if (newScrollValue > (scrollRange + fuzzyThreshold)) {
					if (mode.showFooterLoadingLayout()) {
						if (currentScrollValue == 0) {
							view.setState(State.OVERSCROLLING);
						}
						view.setHeaderScroll((int) (scaleFactor * (currentScrollValue + newScrollValue - scrollRange)));
					}
				} else if (Math.abs(newScrollValue) <= fuzzyThreshold
						|| Math.abs(newScrollValue - scrollRange) <= fuzzyThreshold) {
					// Stopped overscrolling, so scroll back to 0
					view.setState(State.RESET);
				}
			} else if (isTouchEvent && State.OVERSCROLLING == view.getState()) {
				// A fling's overscroll taken over by touch: just reset.
				view.setState(State.RESET);
			}
		}
	}
}
