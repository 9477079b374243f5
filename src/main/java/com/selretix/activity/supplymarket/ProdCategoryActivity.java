/*
 * Shows the supply-source categories in a grid and hands the tapped category's id back to the
 * calling screen. onCreate first binds views and attaches the adapter to the shared categoryList,
 * then requests the categories. The network callback fills that same list and refreshes the
 * adapter, and a tap reads from it by position.
 */
package com.selretix.activity.supplymarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.selretix.R;
import com.selretix.adapter.CategoryListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ProductIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.product.Category;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XHttpUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 货源分类界面
 */
@ContentView(R.layout.activity_product_category)
public class ProdCategoryActivity extends BaseActivity {
	
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.category_gridview)
	private GridView categoryGv;
	@ViewInject(R.id.progress)
	private ProgressBar progress;	
	
	/**
	 * Shared by the adapter and onItemClick, so grid positions index straight into this list.
	 */
	private List<Category> categoryList = new ArrayList<Category>();
	private CategoryListAdapter mListAdapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化货源分类界面！");
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		initView();
		onLoadData();
	}
	
	private void initView(){
		btnLeft.setVisibility(View.VISIBLE);
		tv_title.setText("货源分类");	
		
		mListAdapter = new CategoryListAdapter(this, categoryList);
		categoryGv.setAdapter(mListAdapter);
	}
	
	/**
	 * 获取货源分类信息
	 */
	private void onLoadData(){
		SysUtils.beginLoading(progress);
		//获取货源分类信息
		ProductIntf.getCategory(this, new XRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				// A missing or empty "categorys" array leaves the previous list untouched, but the
				// adapter is still refreshed below.
				JSONArray pJar = json.getJSONArray("categorys");
				if(pJar!=null && pJar.size()>0){
					categoryList.clear();
					for (int i=0; i<pJar.size(); i++) {
						// Each array element wraps its data in a nested "category" object, which
						// fastjson maps onto Category.
						Category category = pJar.getJSONObject(i).getObject("category", Category.class);
						categoryList.add(category);
					}
				}
				mListAdapter.setDataList(categoryList);
				mListAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				XHttpUtils.printErrorInfo(errorCode, msg);
				// The spinner is stopped here as well as in onFinish.
				SysUtils.endLoading(progress);
				SysUtils.ToastShort("获取货源分类失败");
			}
			@Override
			public void onFinish() {
				SysUtils.endLoading(progress);
			}
		});
	}
	
	@OnClick({R.id.btn_back})
	public void onClick(View v){		
		switch(v.getId()){
		case R.id.btn_back:
			finish();
			break;
		}
	}
	
	@OnItemClick(R.id.category_gridview)
    public void onItemClick(AdapterView<?> parent,View view,int position,long id){
		Intent intent = new Intent();
		// The grid shows categoryList, so position indexes the same entry the user tapped.
		Category category = categoryList.get(position);
		if(category!=null){
			String categroyId = category.id;
			// The extra is put only when the entry is non-null; otherwise the intent carries no
			// id.
			intent.putExtra("categroyId", categroyId);
		}
		// Returns the id under the key "categroyId" as spelled, so the reader must use that exact
		// key.
		setResult(RESULT_CANCELED, intent);  
	    finish();
    }
}
