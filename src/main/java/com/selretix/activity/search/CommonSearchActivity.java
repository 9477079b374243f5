/*
 * A search screen whose keyword box drives product or store searches, depending on the scope it
 * was opened with. onCreate wires the back text, attaches a SearchEditFunction to the keyword box
 * and reads the "category" scope and "store_id" from the intent. The two static builders turn the
 * current scope and the typed keywords into a first-page request of 10 items. Each builder returns
 * null for scopes it does not handle.
 */
package com.selretix.activity.search;

import android.os.Bundle;
import android.text.TextUtils;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.common.FunctionEditText;
import com.selretix.common.MyTextView;
import com.selretix.vo.request.ProductSearchReq;
import com.selretix.vo.request.StoreListReq;

/**
 * 搜索页面
 */
public class CommonSearchActivity extends DetailActivity {

	private MyTextView backButton;
	FunctionEditText searchEditText;
	private long storeId;


	/**
	 * This is null when the intent carries no "category", and both builders then return null.
	 */
	CommonSearchActivity$SEARCHCATEGORY searchCategory ;

	/**
	 * 根据搜索类别构造商品搜索请求，类别不匹配时返回null
	 */
	static ProductSearchReq buildProductSearchReq(CommonSearchActivity activity) {
		ProductSearchReq req = null;
		String keywords = activity.searchEditText.getText().toString();
		// Comparing from the constant side keeps a null scope from throwing. GLOBAL differs from
		// SELLER_MARKET only by the global-purchase flag.
		if (CommonSearchActivity$SEARCHCATEGORY.SELLER_MARKET.equals(activity.searchCategory)) {
			req = new ProductSearchReq();
		} else if (CommonSearchActivity$SEARCHCATEGORY.GLOBAL.equals(activity.searchCategory)) {
			req = new ProductSearchReq();
			req.setIs_global_purchase(1);
		}
		if (req != null) {
			req.setPage_no(1);
			req.setPage_size(10);
			// An empty keyword box leaves the name field unset on the request.
			if (!TextUtils.isEmpty(keywords)) {
				req.setName(keywords);
			}
		}
		return req;
	}

	/**
	 * 根据搜索类别构造店铺搜索请求，类别不匹配时返回null
	 */
	static StoreListReq buildStoreListReq(CommonSearchActivity activity) {
		StoreListReq req = null;
		String keywords = activity.searchEditText.getText().toString();
		if (CommonSearchActivity$SEARCHCATEGORY.BRANDHALL.equals(activity.searchCategory)) {
			req = new StoreListReq();
			req.setStore_type("1");
		}
		if (req != null) {
			req.setPage_no(1);
			req.setPage_size(10);
			if (!TextUtils.isEmpty(keywords)) {
				req.setKey_word(keywords);
			}
		}
		return req;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		disableHeader();
		setContentView(R.layout.activity_common_search);

		CommonSearchActivity$ClickListener listener = new CommonSearchActivity$ClickListener(this);

		backButton = (MyTextView) findViewById(R.id.back_text);
		backButton.setOnClickListener(listener);

		searchEditText = (FunctionEditText) findViewById(R.id.keywords_edit);
		searchEditText.setFunc(new SearchEditFunction(this));
		
		searchCategory = (CommonSearchActivity$SEARCHCATEGORY) getIntent().getSerializableExtra("category");
		storeId = getIntent().getLongExtra("store_id", 0);
		
	}


}
