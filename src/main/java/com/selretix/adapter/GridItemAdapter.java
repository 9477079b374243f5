package com.selretix.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A grid adapter whose items a delete button (GridViewAdapter$DeleteClickListener) removes. */
abstract class GridItemAdapter extends BaseAdapter {
	final List<Object> items = new ArrayList<Object>();
}
