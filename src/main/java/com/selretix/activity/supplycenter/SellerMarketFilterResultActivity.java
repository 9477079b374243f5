/*
 * Shows a paged grid of products that match a search request handed in by the launching intent,
 * with sort tabs, a filter popup and a one- or two-column toggle. onCreate wires the views and one
 * shared click listener, reads "psParam" and "region" from the intent and runs the first
 * loadProducts. loadProducts writes sort, order, page size and page number into that same request
 * object before passing it to ProductApi, so every page and sort change reuses one request. Sort
 * state, list mode and paging counters are package-visible so the click listener can change them.
 * updateSortViews and applyListMode are static helpers that take the activity explicitly and only
 * restyle views.
 */
package com.selretix.activity.supplycenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selretix.ApplicationMain;
import com.selretix.R;
import com.selretix.activity.BaseActivity;
import com.selretix.adapter.ProductAdapter;
import com.selretix.common.IconDrawable;
import com.selretix.common.MyGridView;
import com.selretix.common.MyTextView;
import com.selretix.net.ProductApi;
import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshScrollView;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.request.ProductSearchReq;
import com.selretix.vo.response.ProductSearchResp.ProductBaseInfo;
import com.selretix.vo.response.Region;

import java.util.ArrayList;
import java.util.List;

public class SellerMarketFilterResultActivity extends BaseActivity {

	private RelativeLayout backLayout6, searchLayout;
	/**
	 * Package-visible so the filter popup can be built around it from the click listener.
	 */
	Button filterButton;
	LinearLayout filterBar;
	private TextView regionView, categoryView;
	MyTextView toggleView;
	TextView defaultSortView, salesSortView, priceSortView;

	private SellerMarketFilterResultActivity$ViewOnClickListener clickListener;
	/**
	 * Set to PULL_FROM_END in onCreate, so only the bottom-edge pull triggers its refresh
	 * listener.
	 */
	PullToRefreshScrollView refreshLayout;
	MyGridView goodsGrid;
	ProductAdapter goodsAdapter;
	/**
	 * Created in the constructor, before onCreate, so the adapter built in onCreate holds this
	 * same list instance.
	 */
	List<ProductBaseInfo> products;

	/**
	 * Comes from the "psParam" intent extra and must be non-null, because loadProducts calls
	 * setters on it. It is mutated in place and reused for every request.
	 */
	ProductSearchReq searchParam;
	Region region;
	/**
	 * False means the two-column grid, which is the layout at start.
	 */
	boolean listMode = false;
	private int pageSize = 10;
	/**
	 * One-based page counter. A fresh load resets it to 1 and a load-more adds 1 before the
	 * request is sent.
	 */
	int pageNo = 1;
	boolean hasMore = true;
	/**
	 * Stays 0 until onCreate sets SORT_DEFAULT. It is compared with SORT_DEFAULT, SORT_SALES and
	 * SORT_PRICE here and with the literals 1, 2 and 3 in the click listener.
	 */
	byte sortType;
	private final byte SORT_DEFAULT = 1;
	private final byte SORT_SALES = 2;
	private final byte SORT_PRICE = 3;
	/**
	 * Only ever "desc" or "asc" in this code, and it is sent as the order for sales and price
	 * sorts.
	 */
	String sortOrder = "desc";

	public SellerMarketFilterResultActivity() {
		products = new ArrayList<ProductBaseInfo>();
	}

	// Highlights the active sort tab and updates the price sort icon
	static void updateSortViews(SellerMarketFilterResultActivity activity,
			byte sortType, String sortOrder) {
		// The active tab gets the selected colour and the other two get the normal colour. The
		// price tab's icon shows the neutral glyph in normal colour unless price is active. A
		// sortType outside 1–3 changes nothing.
		if (sortType == activity.SORT_DEFAULT) {
			activity.defaultSortView.setTextColor(activity.resources
					.getColor(R.color.text_link_selected));
			activity.salesSortView.setTextColor(activity.resources
					.getColor(R.color.text_link_normal));
			activity.priceSortView.setTextColor(activity.resources
					.getColor(R.color.text_link_normal));
			activity.setCompoundIconText(
					R.string.icon_ic_paixu_wushuaixuan_wubianhua_mobanpaixu,
					activity.priceSortView, 12, R.color.text_link_normal);
		} else if (sortType == activity.SORT_SALES) {
			activity.defaultSortView.setTextColor(activity.resources
					.getColor(R.color.text_link_normal));
			activity.salesSortView.setTextColor(activity.resources
					.getColor(R.color.text_link_selected));
			activity.priceSortView.setTextColor(activity.resources
					.getColor(R.color.text_link_normal));
			activity.setCompoundIconText(
					R.string.icon_ic_paixu_wushuaixuan_wubianhua_mobanpaixu,
					activity.priceSortView, 12, R.color.text_link_normal);
		} else if (sortType == activity.SORT_PRICE) {
			activity.defaultSortView.setTextColor(activity.resources
					.getColor(R.color.text_link_normal));
			activity.salesSortView.setTextColor(activity.resources
					.getColor(R.color.text_link_normal));
			activity.priceSortView.setTextColor(activity.resources
					.getColor(R.color.text_link_selected));
			// Descending keeps the neutral glyph but in the selected colour, and ascending
			// switches to a different glyph.
			if ("desc".equals(sortOrder)) {
				activity.setCompoundIconText(
						R.string.icon_ic_paixu_wushuaixuan_wubianhua_mobanpaixu,
						activity.priceSortView, 12,
						R.color.text_link_selected);
			} else if ("asc".equals(sortOrder)) {
				activity.setCompoundIconText(
						R.string.icon_ic_paixu_shangseLshen_06,
						activity.priceSortView, 12,
						R.color.text_link_selected);
			}
		}
	}

	// Switches the grid between one column (list) and two columns
	static void applyListMode(SellerMarketFilterResultActivity activity,
			boolean listMode) {
		// List mode means one column with 1dp spacing; grid mode means two columns with 6dp. The
		// adapter is set again after setListMode so the grid recreates its item views in the new
		// layout.
		if (listMode) {
			activity.goodsGrid.setNumColumns(1);
			activity.goodsGrid.setHorizontalSpacing(ToastUtils.dpToPx(
					activity.context, 1.0F));
			activity.goodsAdapter.setListMode(listMode);
			activity.goodsGrid.setAdapter(activity.goodsAdapter);
		} else {
			activity.goodsGrid.setNumColumns(2);
			activity.goodsGrid.setHorizontalSpacing(ToastUtils.dpToPx(
					activity.context, 6.0F));
			activity.goodsAdapter.setListMode(listMode);
			activity.goodsGrid.setAdapter(activity.goodsAdapter);
		}
	}

	/**
	 * @param regionView
	 *            the regionView to set
	 */
	public final void setRegionView(TextView regionView) {
		// onActivityResult writes the picked region into whichever view is set here, since
		// onCreate does not assign regionView.
		this.regionView = regionView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		disableHeader();
		setTabsEnabled(false);
		setContentView(R.layout.sellermarket_filter_result);
		backLayout6 = (RelativeLayout) findViewById(R.id.backLayout6);
		searchLayout = (RelativeLayout) findViewById(R.id.searchLayout);
		filterButton = (Button) findViewById(R.id.filterButton);
		// The filter icon is a glyph drawn with the app typeface, at size 12 and in blue.
		Drawable filterIcon = new IconDrawable(context);
		((IconDrawable) filterIcon)
				.setTypeface(ApplicationMain.typeface);
		((IconDrawable) filterIcon)
				.setText(getString(R.string.icon_ic_shaixuan));
		((IconDrawable) filterIcon).setTextSize(12.0F);
		((IconDrawable) filterIcon)
				.setTextColor(getResources()
						.getColorStateList(R.color.blue));
		// setCompoundDrawables uses the drawable's own bounds, so they are set to its intrinsic
		// size first or the icon would not show.
		filterIcon.setBounds(0, 0, filterIcon.getIntrinsicWidth(),
				filterIcon.getIntrinsicHeight());
		filterButton.setCompoundDrawables(null, null,
				filterIcon, null);
		filterBar=(LinearLayout)findViewById(R.id.filterBar);
		refreshLayout = (PullToRefreshScrollView) findViewById(R.id.refreshLayout);
		toggleView = (MyTextView) findViewById(R.id.toggleView);
		defaultSortView = (TextView) findViewById(R.id.defaultSortView);
		// The default tab starts highlighted to match sortType being set to SORT_DEFAULT before
		// the first load.
		defaultSortView.setTextColor(resources
				.getColor(R.color.text_link_selected));
		salesSortView = (TextView) findViewById(R.id.salesSortView);
		priceSortView = (TextView) findViewById(R.id.priceSortView);
		// At start the price icon is blue. Later restyles in updateSortViews use text_link_normal
		// or text_link_selected instead.
		setCompoundIconText(
				R.string.icon_ic_paixu_wushuaixuan_wubianhua_mobanpaixu,
				priceSortView, 12, R.color.blue);
		categoryView = (TextView) findViewById(R.id.categoryView);
		goodsGrid = (MyGridView) findViewById(R.id.goodsGrid);
		// One listener serves all eight views and tells them apart by view id.
		clickListener = new SellerMarketFilterResultActivity$ViewOnClickListener(this);
		backLayout6.setOnClickListener(clickListener);
		searchLayout.setOnClickListener(clickListener);
		filterButton.setOnClickListener(clickListener);
		toggleView.setOnClickListener(clickListener);
		defaultSortView.setOnClickListener(clickListener);
		salesSortView.setOnClickListener(clickListener);
		priceSortView.setOnClickListener(clickListener);
		categoryView.setOnClickListener(clickListener);

		goodsAdapter = new ProductAdapter(this, products, listMode);
		goodsGrid.setAdapter(goodsAdapter);
		refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		refreshLayout.setOnRefreshListener(new SellerRefreshListener(this));
		refreshLayout.setPullToRefreshOverScrollEnabled(false);
		goodsGrid.setOnItemClickListener(new SellerItemClickListener(this));

		// This must run before loadProducts so the first request carries no sort or order.
		sortType = SORT_DEFAULT;
		searchParam = (ProductSearchReq) getIntent().getSerializableExtra(
				"psParam");
		region = (Region) getIntent().getSerializableExtra("region");
		// The first load uses isLoadMore = false, so it requests page 1 with page size 10.
		loadProducts(searchParam, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this request code with RESULT_OK and a non-null intent is handled. Any other result
		// is ignored.
		if (null != data && Activity.RESULT_OK == resultCode
				&& 12213 == requestCode) {
			Region region = (Region) data.getSerializableExtra("region");
			if (null != region) {
				this.region = region;
				// Every "市" character is stripped from the display name, and the full Region
				// object is kept as the view's tag.
				regionView.setText(region.getName().replaceAll("市", ""));
				regionView.setTag(region);
			}
		}
	}

	/**
	 * Example: with price sort ascending and isLoadMore true after page 1, the request gets sort
	 * "min_price", order "asc", page_size 10 and page_no 2. pageNo is advanced before the request
	 * is sent, whatever the outcome. The callback is told whether this was a load-more.
	 */
	void loadProducts(ProductSearchReq param, boolean isLoadMore) {
		// SORT_DEFAULT writes no sort field or order, so the default tab clears them before it
		// reuses the request.
		if (sortType == SORT_SALES) {
			param.setSort("sold_stock");
		} else if (sortType == SORT_PRICE) {
			param.setSort("min_price");
		}
		if (sortType != SORT_DEFAULT) {
			param.setOrder(sortOrder);
		}
		param.setPage_size(pageSize);
		if (isLoadMore)
			pageNo++;
		else
			pageNo = 1;
		param.setPage_no(pageNo);
		ProductApi.searchProducts(param, this, new SellerSearchCallback(
				this, isLoadMore));
	}
}
