/*
 * Pull-to-refresh container that scrolls vertically and wraps a GridViewWithHeaderAndFooter, so
 * the grid can carry header rows; the base class obtains the grid through createRefreshableView.
 */
package com.selretix.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.selretix.pullrefresh.PullToRefreshAdapterViewBase;

/**
 * Pull-to-refresh around a GridViewWithHeaderAndFooter.
 */
public class MyPullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

	public MyPullToRefreshGridView(Context context) {
		super(context);
	}

	public MyPullToRefreshGridView(Context context, AttributeSet attrs) {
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
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView grid = new GridViewWithHeaderAndFooter(context, attrs);
		// A generated id lets the grid's state, such as its scroll position, be saved and restored
		// with the view hierarchy.
		grid.setId(View.generateViewId());
		return grid;
	}
}
