/*
 * Builds the goods filter popup: it inflates the filter layout and fills the region and price
 * fields from the current search request. Every interactive view is wired to one shared
 * GoodsFilterPW$ClickListener, which edits searchRequest and calls back. While the popup is open,
 * the anchor filterView shows the dropup icon, and the dropdown icon is handed to the dismiss
 * listener. callback and searchRequest are package-private so the listener can reach them.
 */
package com.selretix.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.common.IconDrawable;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.request.ProductSearchReq;
import com.selretix.vo.response.Region;

public final class GoodsFilterPW extends PopupWindow {

	/**
	 * May be null; then confirm still updates the request and closes the popup, and region clicks
	 * do nothing.
	 */
	FilterCallback callback;
	ProductSearchReq searchRequest;

	@SuppressLint({
		"InflateParams", "NewApi"
	})
	public GoodsFilterPW(Context context, TextView filterView,
			FilterCallback callback, ProductSearchReq searchRequest,
			Region region) {
		super(context);
		this.callback = callback;
		this.searchRequest = searchRequest;

		IconDrawable selectDrawable = ToastUtils
				.createIconDrawable(context, R.string.icon_fonts_dropup, 12, R.color.green_5BC515);
		// setCompoundDrawables draws with the drawable's own bounds, so bounds must be set first
		// or the icon stays invisible.
		selectDrawable.setBounds(0, 0, selectDrawable.getIntrinsicWidth(),
				selectDrawable.getIntrinsicHeight());
		filterView.setCompoundDrawables(null, null, selectDrawable, null);

		// Prepared now but only passed to the dismiss listener, which receives it together with
		// filterView.
		final IconDrawable unselectDrawable = ToastUtils
				.createIconDrawable(context, R.string.icon_fonts_dropdown, 12, R.color.green_5BC515);
		unselectDrawable.setBounds(0, 0, unselectDrawable.getIntrinsicWidth(),
				unselectDrawable.getIntrinsicHeight());

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null root discards the layout's root layout params, which the
		// InflateParams suppression covers; the window size is set below instead.
		View contentView = inflater.inflate(R.layout.pw_goods_filter, null);
		FilterViewHolder viewHolder = new FilterViewHolder(this);
		viewHolder.confirmButton = (Button) contentView
				.findViewById(R.id.pw_goods_filter_confirm);
		viewHolder.regionView = (TextView) contentView
				.findViewById(R.id.pw_goods_filter_region);
		IconDrawable regionDrawable = ToastUtils.createIconDrawable(context,
				R.string.icon_fonts_qiehuandizhi, 10, R.color.gray_D9D9D9);
		regionDrawable.setBounds(0, 0, regionDrawable.getIntrinsicWidth(),
				regionDrawable.getIntrinsicHeight());
		viewHolder.regionView.setCompoundDrawables(null, null, regionDrawable,
				null);
		if (region != null) {
			// replaceAll strips every "市" from the name, e.g. "杭州市" shows as "杭州"; the Region
			// itself goes in the tag for confirm to read.
			viewHolder.regionView.setText(
					region.getName().replaceAll("市", ""));
			viewHolder.regionView.setTag(region);
		}

		viewHolder.minPriceView = (TextView) contentView
				.findViewById(R.id.pw_goods_filter_min_price);
		// Prices already in the request are shown again, so confirming without edits parses them
		// back into the request.
		if (searchRequest.getMin_price() != null) {
			viewHolder.minPriceView.setText(searchRequest.getMin_price()
					.toString());
		}
		viewHolder.maxPriceView = (TextView) contentView
				.findViewById(R.id.pw_goods_filter_max_price);
		if (searchRequest.getMax_price() != null) {
			viewHolder.maxPriceView.setText(searchRequest.getMax_price()
					.toString());
		}
		// The chip views get no selected state from searchRequest here, so they start as the
		// layout defines them.
		viewHolder.freightView = (TextView) contentView
				.findViewById(R.id.pw_goods_filter_freight);
		viewHolder.comeTakeView = (TextView) contentView
				.findViewById(R.id.pw_goods_filter_come_take);
		viewHolder.sevenDaysView = (TextView) contentView
				.findViewById(R.id.pw_goods_filter_7days);
		viewHolder.globalPurchaseView = (TextView) contentView
				.findViewById(R.id.pw_goods_filter_global_purchase);
		viewHolder.storeTypeView = (TextView) contentView
				.findViewById(R.id.pw_goods_filter_store_type);

		// One listener serves all seven views and tells them apart by view id.
		GoodsFilterPW$ClickListener listener = new GoodsFilterPW$ClickListener(this, viewHolder);
		viewHolder.freightView.setOnClickListener(listener);
		viewHolder.comeTakeView.setOnClickListener(listener);
		viewHolder.sevenDaysView.setOnClickListener(listener);
		viewHolder.globalPurchaseView.setOnClickListener(listener);
		viewHolder.storeTypeView.setOnClickListener(listener);
		viewHolder.confirmButton.setOnClickListener(listener);
		viewHolder.regionView.setOnClickListener(listener);

		this.setContentView(contentView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable lets the price fields take keyboard input; a background drawable is set
		// because older Android versions need one for outside touches and the back key to dismiss
		// a PopupWindow.
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(
				context.getResources().getColor(android.R.color.transparent)));
		contentView.setOnTouchListener(new OutsideTouchListener(this, contentView));
		this.setOnDismissListener(new PopupDismissListener(this, filterView,
				unselectDrawable));
	}

}
