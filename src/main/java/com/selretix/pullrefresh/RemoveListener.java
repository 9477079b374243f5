package com.selretix.pullrefresh;

/** Told which row of a SlideListview was swiped away, and to which side. */
public interface RemoveListener {

	void removeItem(SlideListview.RemoveDirection direction, int position);
}
