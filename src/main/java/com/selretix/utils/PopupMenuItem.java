package com.selretix.utils;

import android.widget.AdapterView;

/**
 * Entries of a header popup menu and what a tap on one does.
 */
public class PopupMenuItem {
	public String[] titles;
	public AdapterView.OnItemClickListener listener;

	public PopupMenuItem(String[] titles, AdapterView.OnItemClickListener listener) {
		this.titles = titles;
		this.listener = listener;
	}
}
