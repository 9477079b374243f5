package com.selretix.dragdrop;

import android.view.View;

/**
 * A simple adapter interface for use with {@link PagedDragDropGrid}s. Methods are used for getting
 * data regarding the grid's items.
 */

public interface PagedDragDropGridAdapter {

	/**
	 * Value for use by {@link PagedDragDropGridAdapter#deleteDropZoneLocation()} to signify that
	 * the location of the drop zone should be determined automatically to be adjacent to the grid.
	 */
	public static final int AUTOMATIC = -1;
	/**
	 * Value for use by {@link PagedDragDropGridAdapter#deleteDropZoneLocation()} to signify that
	 * the delete drop zone should be placed above the grid.
	 */
	public static final int TOP = 1;
	/**
	 * Value for use by {@link PagedDragDropGridAdapter#deleteDropZoneLocation()} to signify that
	 * the delete drop zone should be placed below the grid.
	 */
	public static final int BOTTOM = 2;

	/**
	 * Returns the total number of rows in every page. That is, each page will have this many rows,
	 * some of which may be empty.
	 * 
	 * @return the total number of rows in every page.
	 */
	public abstract int rowCount();

	/**
	 * Returns the total number of columns in every page. That is, each page will have this many
	 * columns, some of which may be empty.
	 * 
	 * @return the total number of columns in every page.
	 */
	public abstract int columnCount();

	/**
	 * Returns the number of pages in this grid.
	 * 
	 * @return the number of pages in this grid.
	 */
	public abstract int pageCount();

	/**
	 * Returns the number of items on the given page. That is, this will return the number of
	 * non-empty items in the grid.
	 * 
	 * @param page
	 *            The page for which you'd like the item count.
	 * @return the number of item views on the given page.
	 */
	public abstract int itemCountInPage(int page);

	/**
	 * Returns the {@link android.view.View} object at the given row and column. Implementing this
	 * method is the same as is traditionally done for
	 * {@link android.widget.BaseAdapter#getView(int, android.view.View, android.view.ViewGroup)}.
	 * 
	 * @param row
	 *            The row of the item for which you'd like the view
	 * @param column
	 *            The column of the item for which you'd like the view
	 * @return the {@code View} object at {@code row} and {@code column}
	 */
	public abstract View view(int row, int column);

	/**
	 * Called when two items should be swapped in position. Pass this information along to your data
	 * structure.
	 * 
	 * @param firstIndex
	 *            Usual flat, 0-based index of first item.
	 * @param secondIndex
	 *            Usual flat, 0-based index of second item.
	 * @param page
	 *            The 0-based number of the page on which the items exist.
	 */
	public void swapItems(int firstIndex, int secondIndex, int page);

	/**
	 * Called when an item must be moved to the previous page. Pass this information along to your
	 * data structure.
	 * 
	 * @param newPage
	 *            The new page to move the item to.
	 * @param oldPage
	 *            The old page to move the item from.
	 */
	public void moveItemToPreviousPage(int newPage, int oldPage);

	/**
	 * Called when an item must be moved to the next page. Pass this information along to your
	 * data structure.
	 * 
	 * @param newPage
	 *            The new page to move the item to.
	 * @param oldPage
	 *            The old page to move the item from.
	 */
	public void moveItemToNextPage(int newPage, int oldPage);

	/**
	 * Called when the item at the given index is about to be deleted. Pass this information along
	 * to your data structure.
	 * 
	 * @param index
	 *            The index of the item being deleted.
	 * @param page
	 *            The page on which the item being deleted exists.
	 */
	public void deleteItem(int index, int page);

	/**
	 * This method is used to determine if the 'delete drop zone' should be shown.
	 * 
	 * @return whether the delete drop zone should be shown.
	 */
	public boolean showRemoveDropZone();

	/**
	 * Returns the location of the delete drop zone which should show in this adapter or
	 * AUTOMATIC if it should be automatically determined.
	 * 
	 * @return TOP, BOTTOM, or AUTOMATIC.
	 */
	public int deleteDropZoneLocation();

	/**
	 * Prints the item views in this adapter. Use this for debugging purposes.
	 */
	public void printLayout();
}
