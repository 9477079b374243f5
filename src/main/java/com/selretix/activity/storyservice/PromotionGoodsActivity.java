/*
 * Lists the goods already attached to a promotion, ten per page, and lets the user edit that
 * selection or leave the screen. onCreate reads the promotion and the store id from the intent,
 * gives the title-bar right text and the edit view to PromotionGoodsClickListener, and requests
 * the first page. The adapter receives goodsList and handler5, and scroll events go to
 * PromotionGoodsScrollListener. The two selected-id lists are what the click listener reads to
 * choose between a delete request and closing the screen.
 */
package com.selretix.activity.storyservice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.PromotionGoodsAdapter;
import com.selretix.net.ApiClient;
import com.selretix.vo.PromotionGoodsResp;
import com.selretix.vo.PromotionMsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PromotionGoodsActivity extends DetailActivity {
	ArrayList<PromotionGoodsResp> goodsList = new ArrayList<PromotionGoodsResp>();
	/**
	 * The page number, starting at 1, is sent as page_no and is reset to 1 before a fresh reload.
	 */
	int pageNo = 1;
	long storeId;
	PromotionMsModel promotion;
	boolean hasMorePages;
	boolean loadingFirstPage;
	PromotionGoodsAdapter goodsAdapter;
	List<String> selectedStoreGoodsIds = new ArrayList<String>();
	List<String> selectedProductIds = new ArrayList<String>();
	boolean isLoading;
	@SuppressLint("HandlerLeak")
	private Handler handler5=new PromotionGoodsHandler(this);
	private View.OnClickListener clickListener = new PromotionGoodsClickListener(this);
	private ListView listView;
	private AbsListView.OnScrollListener scrollListener= new PromotionGoodsScrollListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_promotion_goods);
		
		promotion = (PromotionMsModel)getIntent().getSerializableExtra("model");
		storeId = getIntent().getLongExtra("store_id", 0);
		setTitleText("已选商品");
		hideBack();
		setRightVisible(true);
		setRightText(getResources().getString(R.string.choose_goods_all));
		setRightTextColor(getResources().getColor(R.color.red_main));
		setRightClickListener(clickListener);
		
		listView = (ListView)findViewById(R.id.list_view);
		listView.setOnScrollListener(scrollListener);
		goodsAdapter = new PromotionGoodsAdapter(this, goodsList, handler5);
		listView.setAdapter(goodsAdapter);
		
		findViewById(R.id.edit_goods_view).setOnClickListener(clickListener);
		
		loadGoods();
	}
	
	/**
	 * Sets isLoading before sending, but does not return early when it is already set.
	 */
	final void loadGoods() {
		isLoading = true;
		String promotion_id = promotion.promotion_id;
		int page_no = pageNo;
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("promotion_id", promotion_id);
		params.put("page_no", "" + page_no);
		params.put("page_size", "10");
		ApiClient.request("selretix.app.store.promotion.goods.list", params, this, 
				new PromotionGoodsCallback(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful return from PromotionListActivity, started with request code 0, reloads
		// from the first page; any other result code leaves the list unchanged.
		if (resultCode==Activity.RESULT_OK) {
			pageNo = 1;
			loadGoods();
		}
	}
}
