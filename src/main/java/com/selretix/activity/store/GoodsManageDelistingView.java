/*
 * Shows a paged, pull-to-refresh list of favorites and lets the user delete one after confirming
 * it in a dialog. init inflates the layout and binds the favorites list to an adapter that also
 * receives a handler. Refreshes and item clicks are passed to listener objects that hold this
 * view. getFavoriteList requests the current page and passes this view to its callback. The
 * loading flag blocks a second request while one is pending.
 */
package com.selretix.activity.store;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.adapter.GoodsFavoriteAdapter;
import com.selretix.net.DistributionApi;
import com.selretix.pullrefresh.PullToRefreshBase.Mode;
import com.selretix.pullrefresh.PullToRefreshListener;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.utils.PrefsUtils;
import com.selretix.vo.response.CollectGoodsRespModel;

import java.util.ArrayList;

public class GoodsManageDelistingView extends LinearLayout {
	private LayoutInflater inflater = null;
	Context context;
	LinearLayout emptyLayout;
	PullToRefreshListView listView;
	GoodsFavoriteAdapter adapter;
	ArrayList<CollectGoodsRespModel.FavoriteList> favorites = new ArrayList<CollectGoodsRespModel.FavoriteList>();
	/**
	 * Set before each request; getFavoriteList returns early while it is true, so whatever handles
	 * the response must clear it, or no later load runs.
	 */
	boolean loading; // 加载数据标识
	/**
	 * Page number sent with each request, starting at 1.
	 */
	int page = 1;
	@SuppressLint("HandlerLeak")
	private Handler handler = new FavoriteHandler(this);
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Both cancel ids only close the dialog.
			switch (v.getId()) {
			case R.id.dialog_cancel:
			case R.id.sheet_cancel:
				// 点击取消按钮
				dialog.dismiss();
				break;
			case R.id.dialog_commit:
				dialog.dismiss();
				// selectedIndex must point into favorites when the confirm button is pressed; the
				// favorite_list id of that entry is the one deleted.
				DistributionApi.deleteFavorite((Activity) context,
						PrefsUtils.getString("MERBERID", ""),
						favorites.get(selectedIndex).favorite_list.id,
						new DeleteFavoriteCallback(this));
				break;
			default:
				break;
			}
		}
	};
	/**
	 * The click listener above dismisses this dialog, so it must be set before any of those
	 * buttons can be clicked.
	 */
	Dialog dialog;
	int selectedIndex;

	private PullToRefreshListener<ListView> refreshListener = new FavoriteRefreshListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new FavoriteItemClickListener(this);

	public GoodsManageDelistingView(Context context) {
		super(context);
		init(context);
	}

	public GoodsManageDelistingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GoodsManageDelistingView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@SuppressLint("InflateParams")
	private void init(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		View rootView = inflater.inflate(R.layout.dashboard_footer, null);
		TextView emptyText = (TextView) rootView
				.findViewById(R.id.i_empty_text);
		emptyText.setText("亲！你还没有收藏的店铺哦");

		emptyLayout = (LinearLayout) rootView.findViewById(R.id.i_list_empty);

		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.collection_list);

		adapter = new GoodsFavoriteAdapter(context, favorites, handler);

		listView.setOnItemClickListener(itemClickListener);
		// Mode.BOTH allows pulling at both the top and the bottom of the list.
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(refreshListener);
		listView.setAdapter(adapter);

		this.addView(rootView);

	}

	public void getFavoriteList() {
		if (loading) {
			return;
		}

		loading = true;
		// The request carries the member id from preferences, the literal "2" and the current
		// page.
		DistributionApi.getFavoriteList(
				(Activity) context, PrefsUtils.getString("MERBERID", ""),
				"2", page,
				new FavoriteListCallback(this));
	}

}
