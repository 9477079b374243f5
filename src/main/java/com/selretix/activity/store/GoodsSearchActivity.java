/*
 * Searches products by name and shows the results in a pull-to-refresh list with its own empty
 * message. onCreate shows the search bar, connects the edit field to a listener that holds this
 * activity, and binds the goods list to the listing adapter. searchGoods requests the current page
 * at 10 per page and passes the result to a callback that holds this activity.
 */
package com.selretix.activity.store;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.GoodsManageListingAdapter;
import com.selretix.common.FunctionEditText;
import com.selretix.net.ProductApi;
import com.selretix.pullrefresh.PullToRefreshBase.Mode;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.vo.response.ProductSearchResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索
 */
public class GoodsSearchActivity extends DetailActivity {
	String keyword;
	long page = 1;
	PullToRefreshListView listView;
	GoodsManageListingAdapter adapter;
	boolean hasMore = true;
	List<ProductSearchResp.ProductBaseInfo> goods = new ArrayList<ProductSearchResp.ProductBaseInfo>();
	FunctionEditText searchEdit;
	private LinearLayout emptyLayout;
	private TextView emptyText;
	private AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);

	/**
	 * 按名称搜索当前页的商品
	 */
	final void searchGoods(String searchText) {
		// Passes null where GoodsManageView passes its state and 50 where it passes null, followed
		// by the search text, the page and a page size of 10.
		ProductApi.searchProducts(null, 50, searchText, page, 10,
				(Activity) context, new SearchResultCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same layout as the manage views, which is why the search bar has to be made
		// visible here.
		setContentView(R.layout.dashboard_footer);
		setTitleText("商品搜索");
		findViewById(R.id.dashboard_search).setVisibility(View.VISIBLE);
		searchEdit = (FunctionEditText) findViewById(R.id.edt);
		searchEdit.setFunc(new SearchTextListener(this));
		searchEdit.setHint("请输入商品名称");
		emptyLayout = (LinearLayout) findViewById(R.id.i_list_empty);
		emptyLayout.setBackgroundColor(Color.WHITE);
		emptyText = (TextView) findViewById(R.id.i_empty_text);
		emptyText.setText("未搜索到相关商品数据");
		listView = (PullToRefreshListView) findViewById(R.id.collection_list);

		listView.setMode(Mode.BOTH);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnRefreshListener(new SearchRefreshListener(this));
		// The empty layout takes over the screen whenever the adapter has no results.
		listView.setEmptyView(emptyLayout);

		// goods is the list the adapter shows.
		adapter = new GoodsManageListingAdapter(context, goods);
		listView.setAdapter(adapter);

	}
}
