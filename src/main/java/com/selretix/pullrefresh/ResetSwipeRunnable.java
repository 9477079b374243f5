package com.selretix.pullrefresh;

/** Puts a row that was not swiped far enough back in place. */
class ResetSwipeRunnable implements Runnable {

	private final SlideListview listView;

	ResetSwipeRunnable(SlideListview listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.touchedView.scrollTo(0, 0);
	}
}
