/*
 * Handles every click inside the goods filter popup. The five option chips toggle their selected
 * state, and the region row hands control to the caller. The confirm button writes the prices,
 * chip states and region into the popup's shared search request, then closes the popup and reports
 * the request. Selection state lives only on the views until confirm reads it.
 */
package com.selretix.popup;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.vo.response.Region;

class GoodsFilterPW$ClickListener implements View.OnClickListener {

	final GoodsFilterPW filterPopup;
	/**
	 * Shared with GoodsFilterPW, which fills in its views before this listener is attached.
	 */
	private FilterViewHolder viewHolder;

	public GoodsFilterPW$ClickListener(GoodsFilterPW filterPopup, FilterViewHolder viewHolder) {
		this.filterPopup = filterPopup;
		this.viewHolder = viewHolder;
	}

	@Override
	public void onClick(View v) {
		String minPrice;
		String maxPrice;
		// Clicks from views whose id is not listed here are ignored.
		switch (v.getId()) {
			case R.id.pw_goods_filter_freight:
				toggleSelected(viewHolder.freightView);
				break;
			case R.id.pw_goods_filter_come_take:
				toggleSelected(viewHolder.comeTakeView);
				break;
			case R.id.pw_goods_filter_7days:
				toggleSelected(viewHolder.sevenDaysView);
				break;
			case R.id.pw_goods_filter_global_purchase:
				toggleSelected(viewHolder.globalPurchaseView);
				break;
			case R.id.pw_goods_filter_store_type:
				toggleSelected(viewHolder.storeTypeView);
				break;
			case R.id.pw_goods_filter_confirm:
				// Copy the chosen filters into the search request, unset ones become null
				minPrice = viewHolder.minPriceView.getText().toString();
				// Text parseDouble cannot read, e.g. ".", is treated as unset.
				if (!TextUtils.isEmpty(minPrice))
					filterPopup.searchRequest.setMin_price(parsePrice(minPrice));
				else
					filterPopup.searchRequest.setMin_price(null);
				maxPrice = viewHolder.maxPriceView.getText().toString();
				if (!TextUtils.isEmpty(maxPrice))
					filterPopup.searchRequest.setMax_price(parsePrice(maxPrice));
				else
					filterPopup.searchRequest.setMax_price(null);
				// Each chip maps to a fixed value when selected and to null otherwise, so
				// confirming with a chip off clears a flag the request already carried.
				if (viewHolder.freightView.isSelected())
					filterPopup.searchRequest
							.setFreight_type(3);
				else
					filterPopup.searchRequest.setFreight_type(null);
				if (viewHolder.comeTakeView.isSelected())
					filterPopup.searchRequest.setIs_come_take(1);
				else
					filterPopup.searchRequest.setIs_come_take(null);
				if (viewHolder.sevenDaysView.isSelected())
					filterPopup.searchRequest.setIs_7days(1);
				else
					filterPopup.searchRequest.setIs_7days(null);
				if (viewHolder.globalPurchaseView.isSelected())
					filterPopup.searchRequest
							.setIs_global_purchase(1);
				else
					filterPopup.searchRequest.setIs_global_purchase(null);
				if (viewHolder.storeTypeView.isSelected())
					filterPopup.searchRequest
							.setStore_type(1);
				else
					filterPopup.searchRequest.setStore_type(null);
				// The tag holds a Region when one was set on the view; with no tag the city filter
				// is cleared.
				Region region = (Region) viewHolder.regionView.getTag();
				if (region != null)
					filterPopup.searchRequest.setCity_ccode(region.getCcode());
				else
					filterPopup.searchRequest.setCity_ccode(null);
				// searchRequest is the same object the popup was built with, so the caller's
				// request is already updated; the popup closes before onSearch runs.
				filterPopup.dismiss();
				if (filterPopup.callback != null)
					filterPopup.callback.onSearch(filterPopup.searchRequest);
				break;
			case R.id.pw_goods_filter_region:
				if (filterPopup.callback != null)
					filterPopup.callback.onRegionClick(viewHolder.regionView);
				break;
		}
	}

	/**
	 * Flips the selected state, which onClick later reads on confirm; e.g. a chip already selected
	 * becomes unselected.
	 */
	private static void toggleSelected(TextView v) {
		if (v.isSelected())
			v.setSelected(false);
		else
			v.setSelected(true);
	}

	/**
	 * Reads a price, or returns null when the text is not a number.
	 */
	private static Double parsePrice(String text) {
		try {
			// parseDouble also accepts exponent forms, so "1e3" yields 1000.0.
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}

}
