/*
 * Toggles a category in the mark / share dialog and keeps the list activity's selectedCategories
 * in step with the flag, reaching both through the clicked list's CategoryAdapter.
 */
package com.selretix.activity.storyservice;

import android.view.View;
import android.widget.AdapterView;

import com.selretix.vo.response.CategoryOfStoreResp;

/** Ticks or unticks a category in the mark / share dialog. */
class CategoryItemClickListener2 implements AdapterView.OnItemClickListener {
	final View.OnClickListener listener;

	CategoryItemClickListener2(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter is taken from the parent view, so this listener only works on a list whose
		// adapter is a CategoryAdapter; any other adapter makes the cast throw ClassCastException.
		CategoryAdapter adapter = (CategoryAdapter) parent.getAdapter();
		CategoryOfStoreResp.CategoryList c = adapter.categories.get(position);
		c.select = !c.select;
		// Adding on tick and removing on untick keeps selectedCategories equal to the ticked
		// items.
		if (c.select) {
			adapter.activity.selectedCategories.add(c);
		} else {
			adapter.activity.selectedCategories.remove(c);
		}
		adapter.notifyDataSetChanged();
	}
}
