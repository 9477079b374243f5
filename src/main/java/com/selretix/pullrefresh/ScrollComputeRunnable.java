package com.selretix.pullrefresh;

/** One step of a row's dismiss animation; when it ends the row is put back and the listener told. */
class ScrollComputeRunnable implements Runnable {

	private final SlideListview listView;

	ScrollComputeRunnable(SlideListview listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		if (listView.scroller.computeScrollOffset()) {
			listView.touchedView.scrollTo(listView.scroller.getCurrX(), listView.scroller.getCurrY());
			listView.postInvalidate();
			if (listView.scroller.isFinished()) {
				listView.touchedView.scrollTo(0, 0);
				if (listView.removeListener != null) {
					listView.removeListener.removeItem(listView.removeDirection, listView.touchedPosition);
				}
			}
		}
	}
}
