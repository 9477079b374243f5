/*
 * Routes taps on the filter-result screen's header, filter bar, sort tabs and layout toggle to
 * actions on the owning activity, reading and writing its package-visible fields directly. A
 * sort-tab tap updates sortType and sortOrder, restyles the tabs through updateSortViews, then
 * calls loadProducts, which turns those fields into request parameters and restarts at page 1. The
 * toggle flips listMode and rebuilds the grid through applyListMode. Other taps open search or the
 * goods category screen, show the filter popup, or finish the activity.
 */
package com.selretix.activity.supplycenter;

import android.content.Intent;
import android.view.View;

import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.activity.search.CategoryActivity;
import com.selretix.activity.search.SearchActivity;
import com.selretix.popup.GoodsFilterPW;

class SellerMarketFilterResultActivity$ViewOnClickListener implements View.OnClickListener {

	/**
	 * All state this listener touches lives on this activity; the listener keeps none of its own.
	 */
	final SellerMarketFilterResultActivity activity;

	SellerMarketFilterResultActivity$ViewOnClickListener(
			SellerMarketFilterResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// sort types: 1 = default, 2 = sales, 3 = price
		switch (v.getId()) {
		case R.id.backLayout6:
			activity.finish();
			break;
		case R.id.searchLayout:
			activity.startActivity(new Intent(activity,
					SearchActivity.class));
			break;
		case R.id.filterButton:
			// The popup gets the current request and region plus a FilterConfirmListener wrapping
			// this listener. It drops down below the whole filter bar rather than below the button
			// that opened it.
			GoodsFilterPW filterPW = new GoodsFilterPW(activity.context,
					activity.filterButton, new FilterConfirmListener(this),
					activity.searchParam, activity.region);
			filterPW.showAsDropDown(activity.filterBar);
			break;
		case R.id.toggleView:
			// The icon text is swapped together with the flag. applyListMode then works from the
			// new value, so a list-mode grid becomes two columns and the reverse.
			if (activity.listMode) {
				activity.toggleView.setText(R.string.icon_ic_dapu_liebiao_03);
				activity.listMode = false;
			} else {
				activity.toggleView.setText(R.string.icon_ic_pinpu_liebiao);
				activity.listMode = true;
			}
			SellerMarketFilterResultActivity.applyListMode(activity,
					activity.listMode);
			break;
		case R.id.defaultSortView:
			// Tapping the active tab does nothing. Switching tabs resets the order to "desc" and
			// reloads from page 1 with the same criteria; only the sort, the order and the page
			// change.
			if (activity.sortType != 1) {
				activity.sortType = 1;
				activity.sortOrder = "desc";
				SellerMarketFilterResultActivity.updateSortViews(activity,
						activity.sortType, activity.sortOrder);
				activity.searchParam.setSort(null);
				activity.searchParam.setOrder(null);
				activity.loadProducts(activity.searchParam, false);
			}
			break;
		case R.id.salesSortView:
			// Sort and order are not cleared here, unlike on the default tab, because loadProducts
			// writes both of them for sort type 2.
			if (activity.sortType != 2) {
				activity.sortType = 2;
				activity.sortOrder = "desc";
				SellerMarketFilterResultActivity.updateSortViews(activity,
						activity.sortType, activity.sortOrder);
				activity.loadProducts(activity.searchParam, false);
			}
			break;
		case R.id.priceSortView:
			// Tapping the active price tab flips the order, and tapping it from another tab starts
			// at "desc". Example: from default, taps give desc, then asc, then desc.
			if (activity.sortType == 3) {
				if ("desc".equals(activity.sortOrder)) {
					activity.sortOrder = "asc";
				} else if ("asc".equals(activity.sortOrder)) {
					activity.sortOrder = "desc";
				}
			} else {
				activity.sortType = 3;
				activity.sortOrder = "desc";
			}
			// This reload runs on every price tap, the active tab included, because each such tap
			// changes the order.
			SellerMarketFilterResultActivity.updateSortViews(activity,
					activity.sortType, activity.sortOrder);
			activity.loadProducts(activity.searchParam, false);
			break;
		case R.id.categoryView:
			Intent categoryIntent = new Intent(activity,
					CategoryActivity.class);
			// CategoryActivity is told which kind of categories to list through the
			// "BundleActivityCategory" extra.
			categoryIntent.putExtra("BundleActivityCategory",
					Constants_Selretix.ClassifyCategory.GOODS);
			activity.startActivity(categoryIntent);
			break;
		default:
			break;
		}
	}

}
