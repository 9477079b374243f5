/*
 * A HorizontalScrollView with only the attribute-set constructor, so it is built from layout XML.
 */
package com.selretix.dragdrop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 分页拖放网格
 */
public class PagedDragDropGrid extends HorizontalScrollView {

	public PagedDragDropGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
