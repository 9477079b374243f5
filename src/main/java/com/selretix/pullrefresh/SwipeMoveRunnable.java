/*
 * Moves the touched row sideways by the finger's travel since the previous step.
 */
package com.selretix.pullrefresh;

/** Moves the touched row with the finger. */
class SwipeMoveRunnable implements Runnable {

	private final SlideListview listView;
	private final int x;

	SwipeMoveRunnable(SlideListview listView, int x) {
		this.listView = listView;
		this.x = x;
	}

	@Override
	public void run() {
		// Incremental: downX 100 then x 80 gives scrollBy(20), and downX becomes 80.
		int deltaX = listView.downX - x;
		listView.downX = x;
		listView.touchedView.scrollBy(deltaX, 0);
	}
}
