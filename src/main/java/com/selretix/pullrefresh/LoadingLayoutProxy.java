/*
 * Adapted from Android-PullToRefresh 2.1.1, Copyright 2011, 2012 Chris Banes, Apache License 2.0.
 */
package com.selretix.pullrefresh;

import java.util.HashSet;

/** Hands label changes on to every LoadingLayout it holds. */
public class LoadingLayoutProxy {

	private final HashSet<LoadingLayout> mLoadingLayouts = new HashSet<LoadingLayout>();

	/**
	 * Adds an extra LoadingLayout (e.g. one kept inside a list) to the ones this proxy updates.
	 */
	public void addLayout(LoadingLayout layout) {
		if (null != layout) {
			mLoadingLayouts.add(layout);
		}
	}

	public void setLastUpdatedLabel(CharSequence label) {
		for (LoadingLayout layout : mLoadingLayouts) {
			layout.setLastUpdatedLabel(label);
		}
	}

	public void setPullLabel(CharSequence label) {
		for (LoadingLayout layout : mLoadingLayouts) {
			layout.setPullLabel(label);
		}
	}

	public void setRefreshingLabel(CharSequence label) {
		for (LoadingLayout layout : mLoadingLayouts) {
			layout.setRefreshingLabel(label);
		}
	}

	public void setReleaseLabel(CharSequence label) {
		for (LoadingLayout layout : mLoadingLayouts) {
			layout.setReleaseLabel(label);
		}
	}
}
