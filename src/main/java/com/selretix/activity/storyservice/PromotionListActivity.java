/*
 * Shows the goods a store can add to a promotion in a pull-to-refresh list that can be pulled from
 * both ends, ten per page. onCreate reads the promotion, the store id and the isNew flag from the
 * intent, attaches the item, refresh and right-text listeners, and requests the first page.
 * loadGoods is the single entry for fetching: a refresh restarts at page 1, a load-more moves to
 * the next page, and PromotionListCallback is told which of the two was requested.
 */
package com.selretix.activity.storyservice;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.PromotionChooseAdapter;
import com.selretix.net.ApiClient;
import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.pullrefresh.PullToRefreshListener;
import com.selretix.vo.PromotionGoodsResp;
import com.selretix.vo.PromotionMsModel;

import java.util.ArrayList;
import java.util.TreeMap;

public class PromotionListActivity extends DetailActivity {
	ArrayList<PromotionGoodsResp> goodsList = new ArrayList<PromotionGoodsResp>();
	int pageNo = 1;
	long storeId;
	PromotionMsModel promotion;
	/**
	 * Read from the "isNew" extra, defaulting to false; when it is true the back button is hidden.
	 */
	boolean isNew;
	LinearLayout headerLayout;
	PromotionChooseAdapter choosableAdapter;
	PullToRefreshListView listView;
	boolean isLoading;
	boolean firstLoad = true;
	private PullToRefreshListener<ListView> refreshListener = new PromotionListRefreshListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new PromotionListItemClickListener(this);
	private View.OnClickListener clickListener = new PromotionListClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_promotion_list);
		
		promotion = (PromotionMsModel)getIntent().getSerializableExtra("model");
		isNew = getIntent().getBooleanExtra("isNew", false);
		storeId = getIntent().getLongExtra("store_id", 0);
		setTitleText("可选商品");
		if (isNew)
			hideBack();
		setRightVisible(true);
		setRightText(getResources().getString(R.string.choose_goods_part));
		setRightTextColor(getResources().getColor(R.color.red_main));
		setRightClickListener(clickListener);
		
		headerLayout = (LinearLayout)findViewById(R.id.head_layout);
		listView = (PullToRefreshListView)findViewById(R.id.list_view);
		// BOTH enables the pull-down and pull-up gestures, and both go to
		// PromotionListRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnRefreshListener(refreshListener);
		choosableAdapter = new PromotionChooseAdapter(this, goodsList);
		listView.setAdapter(choosableAdapter);
		
		loadGoods(false);
	}
	
	/**
	 * Returns at once while isLoading is set, so a second pull cannot advance the page again;
	 * isLoading is not cleared here, so it stays set until something else resets it.
	 */
	final void loadGoods(boolean isLoadMore) {
		if (isLoading)
			return;
		isLoading = true;
		// The page changes before the request: from page 3, a load-more asks for page 4 and a
		// refresh asks for page 1.
		if (isLoadMore)
			pageNo++;
		else pageNo = 1;
		String promotion_id = promotion.promotion_id;
		String community_id = storeId + "";
		int page_no = pageNo;
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("promotion_id", promotion_id);
		params.put("store_id", community_id);
		params.put("page_no", "" + page_no);
		params.put("page_size", "10");
		ApiClient.request("selretix.app.store.promotion.goods.choose.list", params, this, new PromotionListCallback(this, isLoadMore));
	}
}
