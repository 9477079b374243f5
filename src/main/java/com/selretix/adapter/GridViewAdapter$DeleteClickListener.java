/*
 * Handles a grid item's delete button by removing the item at the position fixed when the listener
 * was made.
 */
package com.selretix.adapter;

import android.view.View;

class GridViewAdapter$DeleteClickListener implements View.OnClickListener {
	final GridItemAdapter adapter;
	final int position;

	GridViewAdapter$DeleteClickListener(GridItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Later items shift down after a removal: removing 1 from [a, b, c] leaves c at 1, so the
		// listeners must be made again for the new positions.
		adapter.items.remove(position);
		adapter.notifyDataSetInvalidated();
	}
}
