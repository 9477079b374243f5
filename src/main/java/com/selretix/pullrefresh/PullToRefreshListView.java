/*
 * Adapted from Android-PullToRefresh 2.1.1, Copyright 2011, 2012 Chris Banes, Apache License 2.0.
 */
package com.selretix.pullrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selretix.R;

/**
 * Vertical pull-to-refresh wrapper around a ListView. When list extras are enabled, it shows its
 * refresh indicator as a list header or footer while refreshing, in place of the wrapper's own
 * loading layout.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	/**
	 * Created in handleStyledAttributes only when extras are enabled, and null otherwise, so each
	 * method that uses them checks mListViewExtrasEnabled first.
	 */
	private LoadingLayout mHeaderLoadingView;
	private LoadingLayout mFooterLoadingView;

	/**
	 * Kept in a field because the footer is attached later, in CompatListView.setAdapter, while
	 * the header frame is attached at once.
	 */
	private FrameLayout mLvFooterLoadingFrame;

	/**
	 * Read from ptrListViewExtrasEnabled, default true; it decides whether the in-list loading
	 * views exist at all.
	 */
	private boolean mListViewExtrasEnabled;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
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
	protected void onRefreshing(final boolean doScroll) {
		// Without the in-list loading views (or nothing to show them in) use the normal method.
		ListAdapter adapter = refreshableView.getAdapter();
		if (!mListViewExtrasEnabled || !getShowViewWhileRefreshing() || null == adapter || adapter.isEmpty()) {
			super.onRefreshing(doScroll);
			return;
		}

		// Passes false so the base class does no scrolling; any scroll is done below, after the
		// loading views have been swapped.
		super.onRefreshing(false);

		final LoadingLayout origLoadingView, listViewLoadingView, oppositeListViewLoadingView;
		final int selection, scrollToY;

		// MANUAL_REFRESH_ONLY goes down the same path as PULL_FROM_END: footer layout, last row,
		// footer size.
		switch (getCurrentMode()) {
			case MANUAL_REFRESH_ONLY:
			case PULL_FROM_END:
				origLoadingView = getFooterLayout();
				listViewLoadingView = mFooterLoadingView;
				oppositeListViewLoadingView = mHeaderLoadingView;
				selection = refreshableView.getCount() - 1;
				// The end case subtracts the footer size and the start case adds the header size:
				// with scrollY 0 and a size of 120, the end gives -120 and the start gives 120.
				scrollToY = getScrollY() - getFooterSize();
				break;
			case PULL_FROM_START:
			default:
				origLoadingView = getHeaderLayout();
				listViewLoadingView = mHeaderLoadingView;
				oppositeListViewLoadingView = mFooterLoadingView;
				selection = 0;
				scrollToY = getScrollY() + getHeaderSize();
				break;
		}

		// Hide our original Loading View
		origLoadingView.reset();
		origLoadingView.hideAllViews();

		// Make sure the opposite end is hidden too
		oppositeListViewLoadingView.setVisibility(View.GONE);

		// Show the ListView Loading View and set it to refresh.
		listViewLoadingView.setVisibility(View.VISIBLE);
		listViewLoadingView.refreshing();

		// The order matters: the wrapper is offset by the loading view's size first, the list then
		// jumps to the matching edge row, and smoothScrollToStart animates the offset back.
		if (doScroll) {
			// We need to disable the automatic visibility changes for now
			disableLoadingLayoutVisibilityChanges();

			// Put the list's header/footer where our normal one is, then show it
			setHeaderScroll(scrollToY);
			refreshableView.setSelection(selection);
			smoothScrollToStart();
		}
	}

	@Override
	protected void onReset() {
		if (!mListViewExtrasEnabled) {
			super.onReset();
			return;
		}

		final LoadingLayout originalLoadingLayout, listViewLoadingLayout;
		final int scrollToHeight, selection;
		final boolean scrollLvToEdge;

		switch (getCurrentMode()) {
			case MANUAL_REFRESH_ONLY:
			case PULL_FROM_END:
				originalLoadingLayout = getFooterLayout();
				listViewLoadingLayout = mFooterLoadingView;
				selection = refreshableView.getCount() - 1;
				scrollToHeight = getFooterSize();
				// True when the last visible row is within one of the last item: count 20 gives
				// selection 19, and last visible 18 gives 1, so true.
				scrollLvToEdge = Math.abs(refreshableView.getLastVisiblePosition() - selection) <= 1;
				break;
			case PULL_FROM_START:
			default:
				originalLoadingLayout = getHeaderLayout();
				listViewLoadingLayout = mHeaderLoadingView;
				// Negative here but positive for the footer, so the restored offset falls on the
				// side where that end's layout sits.
				scrollToHeight = -getHeaderSize();
				selection = 0;
				scrollLvToEdge = Math.abs(refreshableView.getFirstVisiblePosition() - selection) <= 1;
				break;
		}

		// If the ListView header loading layout is showing, flip back to the original one
		if (listViewLoadingLayout.getVisibility() == View.VISIBLE) {
			originalLoadingLayout.showInvisibleViews();
			listViewLoadingLayout.setVisibility(View.GONE);

			// Keep the View at the same Y as the list's header/footer, if it was pulled there
			if (scrollLvToEdge && getState() != State.MANUAL_REFRESHING) {
				refreshableView.setSelection(selection);
				setHeaderScroll(scrollToHeight);
			}
		}

		// Runs after the swap back, so the base reset acts on the original layout, which is
		// visible again.
		super.onReset();
	}

	@Override
	protected LoadingLayoutProxy createLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
		// Adds the in-list loading views to the proxy, so label and drawable setters reach them as
		// well, but only for the ends the current mode shows.
		LoadingLayoutProxy proxy = super.createLoadingLayoutProxy(includeStart, includeEnd);

		if (mListViewExtrasEnabled) {
			final Mode mode = getMode();

			if (includeStart && mode.showHeaderLoadingLayout()) {
				proxy.addLayout(mHeaderLoadingView);
			}
			if (includeEnd && mode.showFooterLoadingLayout()) {
				proxy.addLayout(mFooterLoadingView);
			}
		}

		return proxy;
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new CompatListView(context, attrs);

		// Set it to this so it can be used in ListActivity/ListFragment
		lv.setId(android.R.id.list);
		return lv;
	}

	@Override
	protected void handleStyledAttributes(TypedArray a) {
		super.handleStyledAttributes(a);

		// Defaults to true, so the in-list views are built unless the XML turns them off.
		mListViewExtrasEnabled = a.getBoolean(R.styleable.PullToRefresh_ptrListViewExtrasEnabled, true);

		if (mListViewExtrasEnabled) {
			final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

			// Create Loading Views ready for use later
			FrameLayout frame = new FrameLayout(getContext());
			mHeaderLoadingView = createLoadingLayout(getContext(), Mode.PULL_FROM_START, a);
			mHeaderLoadingView.setVisibility(View.GONE);
			frame.addView(mHeaderLoadingView, lp);
			// Added as a non-selectable header with null data; the view stays GONE until
			// onRefreshing shows it.
			refreshableView.addHeaderView(frame, null, false);

			mLvFooterLoadingFrame = new FrameLayout(getContext());
			mFooterLoadingView = createLoadingLayout(getContext(), Mode.PULL_FROM_END, a);
			mFooterLoadingView.setVisibility(View.GONE);
			mLvFooterLoadingFrame.addView(mFooterLoadingView, lp);

			// Scrolling while refreshing, unless XML says otherwise
			if (!a.hasValue(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled)) {
				setScrollingWhileRefreshingEnabled(true);
			}
		}
	}

	/**
	 * ListView that reports over-scrolls to the wrapper and hands empty-view handling to it
	 * through SlideGestureHandler.
	 */
	final class CompatListView extends ListView implements SlideGestureHandler {

		/**
		 * Stops a second setAdapter call from adding the footer frame again.
		 */
		private boolean mAddedLvFooter = false;

		public CompatListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
				int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

			final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
					scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

			// Reports each over-scroll to OverscrollHelper with scroll range 0, fuzzy threshold 0
			// and scale 1; the list's own result is returned unchanged.
			OverscrollHelper.overScrollBy(PullToRefreshListView.this, deltaX, scrollX, deltaY, scrollY, 0, 0, 1f,
					isTouchEvent);

			return returnValue;
		}

		@Override
		public void setAdapter(ListAdapter adapter) {
			// Add the Footer View at the last possible moment
			if (null != mLvFooterLoadingFrame && !mAddedLvFooter) {
				// Added before super.setAdapter, so the adapter the list sets up already takes the
				// footer into account.
				addFooterView(mLvFooterLoadingFrame, null, false);
				mAddedLvFooter = true;
			}

			super.setAdapter(adapter);
		}

		@Override
		public void setEmptyView(View emptyView) {
			// Sends the call to the wrapper, which is expected to come back through
			// setEmptyViewInternal.
			PullToRefreshListView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			// Reaches AdapterView.setEmptyView directly, so it does not loop back through the
			// override above.
			super.setEmptyView(emptyView);
		}
	}
}
