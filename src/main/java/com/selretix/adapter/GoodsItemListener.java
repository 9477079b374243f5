package com.selretix.adapter;

/** A tap on one of a shop's goods. */
public interface GoodsItemListener {

	void onGoodsClick(long id);
}
