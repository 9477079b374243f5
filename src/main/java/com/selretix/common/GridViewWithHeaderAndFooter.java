/*
 * GridView that places full-width header views above the adapter's items by wrapping the caller's
 * adapter in the inner HeaderAdapter. Each header fills one row of cells: the row's first cell
 * holds the header in a FrameLayout measured to the grid's inner width, and the other cells are
 * blank views as tall as the header. The caller's adapter is kept and rewrapped whenever a header
 * is added or the column count changes, so header rows and item positions stay aligned. Positions
 * seen by click listeners include the header cells, so subtract getHeaderCellCount to reach the
 * caller's index.
 */
package com.selretix.common;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with header views that span the whole width above the items: each header takes a full
 * row of cells (the first cell holds the header at the grid's width, the others are blank).
 */
public class GridViewWithHeaderAndFooter extends GridView {
	private final List<View> headers = new ArrayList<View>();
	/**
	 * The unwrapped adapter last passed to setAdapter, kept so header or column changes can rewrap
	 * it.
	 */
	private ListAdapter original;
	/**
	 * AUTO_FIT until setNumColumns is called; while it is not positive, columnCount falls back to
	 * the count the grid computed.
	 */
	private int columns = AUTO_FIT;

	public GridViewWithHeaderAndFooter(Context context) {
		super(context);
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View header) {
		headers.add(header);
		// Rewrapping makes the new header appear now; before any adapter is set, the header is
		// simply used at the next setAdapter.
		if (original != null) {
			setAdapter(original);
		}
	}

	public int getHeaderViewCount() {
		return headers.size();
	}

	/** Cells taken by the headers, to subtract from an item click's position. */
	public int getHeaderCellCount() {
		// E.g. two headers in a 3-column grid take 6 cells, so item position 7 is the wrapped
		// adapter's index 1.
		return headers.size() * columnCount();
	}

	@Override
	public void setNumColumns(int numColumns) {
		columns = numColumns;
		super.setNumColumns(numColumns);
		if (original != null) {
			setAdapter(original);
		}
	}

	private int columnCount() {
		// Math.max keeps the count at least 1, so the division and modulo in getView never divide
		// by zero.
		return columns > 0 ? columns : Math.max(1, getNumColumns());
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		original = adapter;
		// The old wrapper's observer is detached first, otherwise changes of the previous adapter
		// would keep being forwarded into a wrapper no longer shown.
		if (getAdapter() instanceof HeaderAdapter) {
			HeaderAdapter old = (HeaderAdapter) getAdapter();
			old.wrapped.unregisterDataSetObserver(old.observer);
		}
		// Without headers no wrapper is used, so getAdapter then returns the caller's adapter
		// itself; null passes through unchanged.
		super.setAdapter(adapter == null || headers.isEmpty() ? adapter : new HeaderAdapter(adapter));
	}

	private class HeaderAdapter extends BaseAdapter {
		final ListAdapter wrapped;
		/**
		 * Relays the wrapped adapter's change and invalidation notices, so the grid refreshes when
		 * the caller updates its data.
		 */
		final DataSetObserver observer;

		HeaderAdapter(ListAdapter wrapped) {
			this.wrapped = wrapped;
			observer = new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			};
			wrapped.registerDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return getHeaderCellCount() + wrapped.getCount();
		}

		@Override
		public Object getItem(int position) {
			int p = position - getHeaderCellCount();
			return p < 0 ? null : wrapped.getItem(p);
		}

		@Override
		public long getItemId(int position) {
			int p = position - getHeaderCellCount();
			return p < 0 ? -1 : wrapped.getItemId(p);
		}

		@Override
		public boolean isEnabled(int position) {
			int p = position - getHeaderCellCount();
			return p >= 0 && wrapped.isEnabled(p);
		}

		@Override
		public int getViewTypeCount() {
			// One type beyond the wrapped adapter's count.
			return wrapped.getViewTypeCount() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			int p = position - getHeaderCellCount();
			// IGNORE_ITEM_VIEW_TYPE keeps header cells out of view recycling, so a convertView
			// handed to the wrapped adapter is always one of its own.
			return p < 0 ? IGNORE_ITEM_VIEW_TYPE : wrapped.getItemViewType(p);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int p = position - getHeaderCellCount();
			if (p >= 0) {
				return wrapped.getView(p, convertView, parent);
			}
			// Integer division picks the header row: with 3 columns, positions 3, 4 and 5 all
			// belong to header 1.
			final View header = headers.get(position / columnCount());
			// Only the first cell of a row carries the header; the other cells are blank views
			// taking the header's measured height so the row does not collapse.
			if (position % columnCount() != 0) {
				View blank = new View(getContext()) {
					@Override
					protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
						setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
					}
				};
				return blank;
			}
			// A view can have only one parent, so the header is detached from the cell built on an
			// earlier getView before going into a new one.
			if (header.getParent() != null) {
				((ViewGroup) header.getParent()).removeView(header);
			}
			FrameLayout cell = new FrameLayout(getContext()) {
				@Override
				protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
					// The cell is measured at the grid's width minus padding, wider than its
					// column, so the header spans the whole row; before the grid has a width it
					// falls back to the offered width.
					int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
					if (width <= 0) {
						width = MeasureSpec.getSize(widthMeasureSpec);
					}
					super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
				}
			};
			cell.addView(header);
			return cell;
		}
	}
}
