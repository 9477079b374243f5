/*
 * Callback for a click inside a shopping cart list, given the clicked view and its item.
 */
package com.selretix.listener;

import android.view.View;

/**
 * 购物车列表内的点击回调
 */
public interface ShopCatListViewClickListener {
	void onShopCatListViewItemClick(View view, Object item);
}
