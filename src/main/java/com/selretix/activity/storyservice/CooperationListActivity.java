/*
 * Lists a store's supplier cooperation entries. onCreate reads the store id from the "id" extra,
 * binds an empty-state view and a pull-to-refresh list backed by storeList, then sends a
 * "selretix.app.proxy.shop.list" request whose CooperationListCallback receives this activity.
 * Most fields are package-private so that CooperationClickListener and the other helpers this
 * activity hands itself to can read and set them directly.
 */
package com.selretix.activity.storyservice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.CooperationListAdapter;
import com.selretix.net.ApiClient;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.utils.PrefsUtils;
import com.selretix.vo.ProxyStoreList;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 供应商合作管理列表页
 *
 */
public class CooperationListActivity extends DetailActivity {

	PullToRefreshListView listView;
	/**
	 * 店铺id
	 */
	String storeId;

	CooperationListAdapter adapter;

	/**
	 * The same list instance is handed to the adapter, so entries put here are what the list shows
	 * once the adapter is notified.
	 */
	ArrayList<ProxyStoreList> storeList = new ArrayList<ProxyStoreList>();

	boolean loading;

	/**
	 * Not assigned in this class. CooperationClickListener dismisses it on both prompt buttons.
	 */
	Dialog dialog;

	/**
	 * 当前选中项
	 */
	int selectedPosition;

	/**
	 * 空视图
	 */
	LinearLayout emptyLayout;

	/**
	 * 空页面提示语
	 */
	private TextView emptyText;

	/**
	 * Passed to the adapter as its third argument. The CooperationListHandler behind it is built
	 * with this activity.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler3 = new CooperationListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pull_refresh_list2);
		Intent intent = getIntent();
		storeId = intent.getStringExtra("id");
		setTitleText("合作管理");

		emptyLayout = (LinearLayout) findViewById(R.id.empty_view);
		emptyText = (TextView) findViewById(R.id.empty_text);
		emptyText.setText("亲！你还没有与供应商建立合作");

		listView = (PullToRefreshListView) findViewById(R.id.pull_listview);
		adapter = new CooperationListAdapter(this, storeList, handler3);
		listView.setAdapter(adapter);

		loading = true;
		String memberId = PrefsUtils.getString("MERBERID", "");
		CooperationListCallback callback = new CooperationListCallback(this);
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("member_id", memberId);
		params.put("store_id", storeId);
		ApiClient.request("selretix.app.proxy.shop.list", params, this, callback);
	}

	/**
	 * Field initializers run at construction, before onCreate, so this listener already exists
	 * when onCreate or any callback uses it.
	 */
	View.OnClickListener clickListener = new CooperationClickListener(this);

}
