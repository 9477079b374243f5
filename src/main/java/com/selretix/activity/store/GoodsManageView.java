/*
 * Lists a shop's products for a given state value, with pull-to-refresh at both ends and buttons
 * to add a product or open the seller market. setState records the state, sets the empty-list text
 * and the tool layout for the SHANGJIA and XIAJIA states, then loads the current page of 10
 * products. Refreshes, item clicks and row actions in the adapter go to listener objects that hold
 * this view. A share listener can be set from outside.
 */
package com.selretix.activity.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretix.Constants_Selretix.RefundReason.GoodsType;
import com.selretix.R;
import com.selretix.activity.supplycenter.SellerMarketActivity;
import com.selretix.adapter.GoodsManageListingAdapter;
import com.selretix.net.ProductApi;
import com.selretix.pullrefresh.PullToRefreshBase.Mode;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.vo.response.ProductSearchResp;

import java.util.ArrayList;
import java.util.List;

public class GoodsManageView extends LinearLayout {
	private LayoutInflater inflater = null;
	Context context;
	PullToRefreshListView listView;
	GoodsManageListingAdapter adapter;
	/**
	 * Starts true and is not changed in this class.
	 */
	boolean hasMore = true;
	long page = 1;
	List<ProductSearchResp.ProductBaseInfo> goods = new ArrayList<ProductSearchResp.ProductBaseInfo>();
	private View mView;
	private Button marketButton;
	private Button addButton;
	/**
	 * Last value passed to setState; loadGoods takes the state as a parameter instead of reading
	 * this field.
	 */
	int state;
	private LinearLayout listedLayout;
	private LinearLayout emptyView;

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			// A fresh Intent is built for each click; only its target and extras differ per
			// button.
			switch (v.getId()) {
			case R.id.i_add_goods:
				intent.setClass(context, GoodsAddOrEditActivity.class);
				// Request code 10 sends the result to the hosting Activity, not to this view.
				intent.putExtra("state", GoodsType.SHANGJIA.getValue());
				((Activity) context).startActivityForResult(intent, 10);
				break;
			case R.id.i_market:
				intent.setClass(context, SellerMarketActivity.class);
				// Starts the market screen and finishes the current one, so pressing back does not
				// return here.
				context.startActivity(intent);
				((Activity) context).finish();
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Only stored and returned by the accessors below.
	 */
	private ShareClickListener shareListener;

	public ShareClickListener getOnClickListenerForShare_GMV() {
		return shareListener;
	}

	public void setOnClickListenerForShare_GMV(ShareClickListener mClick) {
		this.shareListener = mClick;
	}

	private AdapterView.OnItemClickListener itemClickListener = new GoodsItemClickListener(
			this);

	public GoodsManageView(Context context) {
		super(context);
		init(context);
	}

	public GoodsManageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GoodsManageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		mView = inflater.inflate(R.layout.dashboard_footer, null);
		addButton = (Button) mView.findViewById(R.id.i_add_goods);
		addButton.setOnClickListener(clickListener);
		marketButton = (Button) mView.findViewById(R.id.i_market);
		marketButton.setOnClickListener(clickListener);
		listView = (PullToRefreshListView) mView
				.findViewById(R.id.collection_list);
		emptyView = (LinearLayout) mView.findViewById(R.id.i_list_empty);
		adapter = new GoodsManageListingAdapter(context, goods);
		adapter.setListener(new ListingActionListener(this));
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnRefreshListener(new GoodsRefreshListener(this));
		listView.setMode(Mode.BOTH);
		listView.setAdapter(adapter);
		// The list shows emptyView whenever the adapter has no rows.
		listView.setEmptyView(emptyView);
		this.addView(mView);

	}

	final void loadGoods(int state) {
		// Sends the state, two null arguments, the current page and a page size of 10.
		ProductApi.searchProducts(
				state, null, null, page, 10, (Activity) context,
				new GoodsListCallback(this));
	}

	public final void setState(int state) {
		TextView noDataView = (TextView) mView.findViewById(R.id.i_empty_text);
		TextView descriptionView = (TextView) mView
				.findViewById(R.id.i_empty_description);
		descriptionView.setText(context.getResources().getString(R.string.click_add));
		this.state = state;
		// Only SHANGJIA makes the tool layout visible; any other value leaves its visibility as it
		// was. A state that matches neither branch keeps the current empty text.
		if (state == GoodsType.SHANGJIA.getValue()) {
			listedLayout = (LinearLayout) mView
					.findViewById(R.id.i_tool_layout);
			listedLayout.setVisibility(View.VISIBLE);
			noDataView.setText("暂无已上架产品");
		} else if (state == GoodsType.XIAJIA.getValue()) {
			noDataView.setText("暂无已下架产品");
		}

		// Every call to setState starts a load, even if the state has not changed.
		loadGoods(state);
	}
}
