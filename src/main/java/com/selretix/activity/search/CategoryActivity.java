/*
 * Shows a grid of product categories, first from a cached copy and then from a network load.
 * onCreate reads the category and the result-screen flag from the starting intent, wires the back
 * and search bars to CategoryActivity$ClickListener, and binds categoryLists to the grid adapter.
 * Cached JSON stored under the purpose "category" is parsed and shown at once. After that,
 * ProductApi.loadCategories is called with a CategoryCallback to fetch fresh data.
 */
package com.selretix.activity.search;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.selretix.ApplicationMain;
import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.common.NumberProgressBar;
import com.selretix.net.ProductApi;
import com.selretix.utils.JsonUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.CommonVo;
import com.selretix.vo.response.CategoryResp;
import com.selretix.vo.response.CategoryResp;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends DetailActivity {

	private RelativeLayout backButton, searchButton;
	private GridView categoryGrid;
	/**
	 * The adapter holds this same list instance, so items added to it appear only after
	 * notifyDataSetChanged is called.
	 */
	List<CategoryResp.CategoryList> categoryLists = new ArrayList<>();
	CategoryListAdapter categoryAdapter;
	Constants_Selretix.ClassifyCategory category;
	private CategoryActivity$ClickListener clickListener;
	boolean isFromResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		disableHeader();
		setContentView(R.layout.activity_category);
		// This is null when the starting intent carries no category, and it is passed on unchanged
		// to the search screen.
		category = (Constants_Selretix.ClassifyCategory) getIntent().getSerializableExtra("BundleActivityCategory");
		
		isFromResult = getIntent().getBooleanExtra("is_from_resultActivity", false);
		
		backButton = (RelativeLayout) findViewById(R.id.top_back_rll);
		searchButton = (RelativeLayout) findViewById(R.id.search_rll);
		categoryGrid = (GridView) findViewById(R.id.category_grid);
		
		ToastUtils.initProgressBar((NumberProgressBar) findViewById(R.id.main_number_progress_bar));

		/** 监听点击事件 */
		clickListener = new CategoryActivity$ClickListener(this);
		backButton.setOnClickListener(clickListener);
		searchButton.setOnClickListener(clickListener);

		categoryAdapter = new CategoryListAdapter(this, categoryLists);
		categoryGrid.setAdapter(categoryAdapter);
		categoryGrid.setOnItemClickListener(new CategoryItemClickListener(this));

		CommonVo commonVo = ApplicationMain.getCommonVoByPurpose("category", false);
		if (commonVo != null) {
			CategoryResp resp = (CategoryResp) JsonUtils.fromJson(commonVo.getContent(), new CategoryListTypeToken().getType());
			if (resp != null) {
				categoryLists.addAll(resp.getCate_lists());
				categoryAdapter.notifyDataSetChanged();
			}
		}

		ProductApi.loadCategories(this, new CategoryCallback(this));

	}

}
