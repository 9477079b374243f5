/*
 * Callback for a tap on an item, given the item's view and its adapter position.
 */
package com.selretix.common;

import android.view.View;

/**
 * 横向列表的点击
 */
public interface MyHorizontalScrollView$OnItemClickListener {

	void onClick(View view, int position);
}
