/*
 * Shows a store's product categories for the member and store ids given in the intent, requesting
 * them with "selretix.smp.product.category.list" and handling the reply in CategoryCallback, while
 * the categories list backs CategoryAdapter. Tapping the search area opens
 * GoodsCategoryListActivity with the typed text, and tapping a category goes to
 * CategoryItemClickListener.
 */
package com.selretix.activity.supplycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.BaseActivity;
import com.selretix.adapter.CategoryAdapter;
import com.selretix.net.ApiClient;
import com.selretix.vo.response.ShopCategoryResp;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 商品分类页面
 *
 */
public class GoodsCategory extends BaseActivity {
	
	private EditText searchInput;//搜索输入框
	private RelativeLayout searchLayout;//搜索布局
	private Button hiddenButton;//隐藏按钮
	private ListView categoryList;
	
	CategoryAdapter categoryAdapter;
	List<ShopCategoryResp.ShopCategory> categories = new ArrayList<ShopCategoryResp.ShopCategory>();
	// 返回Layout
	private RelativeLayout backLayout4;
	
	TextView nameView;
	long memberId;
	long storeId;
	boolean isAll = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		disableHeader();
		setTabsEnabled(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_category_listview);
		
		backLayout4 = (RelativeLayout) findViewById(R.id.header_layout4);
		
		searchInput = (EditText) findViewById(R.id.search_input);
		searchInput.setHint(R.string.search_goods_category);
		
		searchLayout=(RelativeLayout) findViewById(R.id.search_layout);
		
		hiddenButton=(Button) findViewById(R.id.hidden_cancle);
		hiddenButton.setVisibility(View.GONE);
		
		// This is the same search_input view as searchInput, read as a TextView when the search
		// area is tapped.
		nameView = (TextView) findViewById(R.id.search_input);
		
		categoryList= (ListView) findViewById(R.id.goods_categorylist);
		backLayout4.setOnClickListener((new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		}));
		
		searchLayout.setOnClickListener((new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String name = nameView.getText().toString();

				// The typed text is sent as both "name" and "category_name"; memberId and storeId
				// are read at click time, so they hold the intent values set further down in
				// onCreate.
				Intent intent = new Intent(context, GoodsCategoryListActivity.class);
				intent.putExtra("member_id", memberId);
				intent.putExtra("store_id", storeId);
				
				intent.putExtra("name", name);
				intent.putExtra("category_name", name);
				
				startActivity(intent);
			}

		}));
		
		categoryAdapter = new CategoryAdapter(this, categories);
		categoryList.setAdapter(categoryAdapter);
		
		categoryList.setOnItemClickListener(new CategoryItemClickListener(GoodsCategory.this));
		
		// Missing extras give 0, which is then sent as "0" in the request below.
		memberId = this.getIntent().getLongExtra("member_id", 0);
		storeId = this.getIntent().getLongExtra("store_id", 0);
		isAll = this.getIntent().getBooleanExtra("is_all", false);

		// 请求分类列表
		CategoryCallback callback = new CategoryCallback(GoodsCategory.this);
		// TreeMap keeps the parameters sorted by key; type is sent as the string "2".
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("fk_member_id", String.valueOf(memberId));
		params.put("fk_store_id", String.valueOf(storeId));
		params.put("type", String.valueOf(2));
		ApiClient.request("selretix.smp.product.category.list", params, GoodsCategory.this, callback);
	}
	
}
