package com.selretix.dragdrop;

/**
 * The interface for a listener to be called when the page displayed in a {@link PagedDragDropGrid}
 * changes.
 */

public interface OnPageChangedListener {

	/**
	 * Called when the page displayed by {@code pagedDragDropGrid} changes.
	 * 
	 * @param pagedDragDropGrid
	 *            The {@code PagedDragDropGrid} instance this listener is attached to.
	 * @param newPage
	 *            The page number that is now displayed.
	 */
	void onPageChanged(PagedDragDropGrid pagedDragDropGrid, int newPage);
}
