package com.selretix.pullrefresh;

import android.view.View;

/**
 * Lets a pull-to-refresh wrapper take over AdapterView.setEmptyView of the list it wraps.
 */
public interface SlideGestureHandler {

	/** Calls up to AdapterView.setEmptyView(). */
	public void setEmptyViewInternal(View emptyView);

	/** Should call the wrapper's setEmptyView(), which then calls setEmptyViewInternal(). */
	public void setEmptyView(View emptyView);
}
