/*
 * Horizontal scroller that fills a single LinearLayout with every view an adapter produces and
 * forwards taps to a listener along with the item's position. All views are built at once in
 * setAdapter, with no recycling and no data observer, so adapter changes show only after
 * setAdapter is called again.
 */
package com.selretix.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 横向排列适配器各项的滚动列表
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

	private final LinearLayout container;
	private MyHorizontalScrollView$OnItemClickListener listener;

	public MyHorizontalScrollView(Context context) {
		this(context, null);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		container = new LinearLayout(context);
		addView(container);
	}

	public void setAdapter(Adapter adapter) {
		// Old items are cleared so that calling setAdapter again replaces the row rather than
		// appending to it.
		container.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			// convertView is null, so the adapter always builds a fresh view.
			View item = adapter.getView(i, null, container);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at tap time, so it may be set before or after
					// setAdapter.
					if (listener != null) {
						listener.onClick(v, position);
					}
				}
			});
			container.addView(item);
		}
	}

	public void setOnItemClickListener(MyHorizontalScrollView$OnItemClickListener listener) {
		this.listener = listener;
	}
}
