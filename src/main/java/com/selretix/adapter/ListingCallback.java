package com.selretix.adapter;

/** An action picked in the goods share menu. */
public interface ListingCallback {
	void onAction();
}
