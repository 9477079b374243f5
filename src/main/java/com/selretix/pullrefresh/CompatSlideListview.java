/*
 * At construction, links a SlideListview to its SlideCutListView; after each overscroll, lets
 * OverscrollHelper turn the same deltas into header or footer pulls on that outer view.
 */
package com.selretix.pullrefresh;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

/** SlideListview of a SlideCutListView: a fling past the list's edge pulls the header/footer. */
class CompatSlideListview extends SlideListview {

	private final SlideCutListView cutListView;

	CompatSlideListview(SlideCutListView cutListView, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.cutListView = cutListView;
		setSlideListView(cutListView);
		// setCurrentView_ is called only for an Activity context; other contexts skip it.
		if (context instanceof Activity) {
			setCurrentView_((Activity) context);
		}
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
				scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
		// Range 0, threshold 0 and scale 1 treat the list edge as exact, unlike CompatWebView's
		// fuzzy values; the result from super is returned unchanged.
		OverscrollHelper.overScrollBy(cutListView, deltaX, scrollX, deltaY, scrollY, 0, 0, 1f, isTouchEvent);
		return returnValue;
	}
}
