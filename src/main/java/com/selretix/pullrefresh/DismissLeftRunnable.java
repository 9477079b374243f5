package com.selretix.pullrefresh;

/** Slides the touched row out to the left; ScrollComputeRunnable drives the animation. */
class DismissLeftRunnable implements Runnable {

	private final SlideListview listView;

	DismissLeftRunnable(SlideListview listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.removeDirection = SlideListview.RemoveDirection.LEFT;
		int scrollX = listView.touchedView.getScrollX();
		int delta = listView.screenWidth - scrollX;
		listView.scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta));
		listView.postInvalidate();
	}
}
