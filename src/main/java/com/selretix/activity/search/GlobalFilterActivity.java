/*
 * Lets the user narrow a global-purchase product search by one category, one brand and a price
 * range, then opens GlobalFilterResultActivity with the assembled ProductSearchReq. onCreate wires
 * two grids to CategoryAdapter and BrandAdapter, which read the categories and brands lists held
 * by the activity, and starts the category and brand requests with callbacks built around this
 * activity. Tapping a grid button goes through the adapter's click listener, which moves the red
 * highlight to that button and writes the chosen id into categoryId or brandId. The confirm
 * handler reads both ids and both price fields only when pressed, so selections can be made in any
 * order beforehand.
 */
package com.selretix.activity.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.activity.supplycenter.GlobalFilterResultActivity;
import com.selretix.net.ApiClient;
import com.selretix.net.ProductApi;
import com.selretix.vo.request.ProductSearchReq;
import com.selretix.vo.response.BrandListResp.BrandList;
import com.selretix.vo.response.BrandListResp.BrandList.Brand;
import com.selretix.vo.response.CategoryResp.CategoryList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全球购商品筛选界面<br>
 */
public class GlobalFilterActivity extends DetailActivity {

	/** 分类列表 */
	CategoryAdapter categoryAdapter;
	/**
	 * The CategoryAdapter holds this same list instance and reads it in getCount and getView, so
	 * the grid shows whatever entries it contains when it lays out.
	 */
	List<CategoryList> categories = new ArrayList<CategoryList>();

	/** 商品品牌列表 */
	BrandAdapter brandAdapter;
	/**
	 * Shared with BrandAdapter the same way the categories list is shared with CategoryAdapter.
	 */
	List<BrandList> brands = new ArrayList<BrandList>();
	/** 商品品牌id */
	long brandId;
	/** 商品类别id */
	long categoryId;

	/** 商品最低价格 */
	EditText minPriceEdit;
	/** 商品最高价格 */
	EditText maxPriceEdit;
	/** 商品确认按钮 */
	private Button confirmButton;
	/** 分类GV */
	private GridView categoryGrid;
	/** 商品品牌列表 */
	private GridView brandGrid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodsearch_filter);
		// 设置标题
		setTitle(R.string.title_goodsearch_filter);
		// 初始化控件
		minPriceEdit = (EditText) findViewById(R.id.goodssearch_filter_min);
		maxPriceEdit = (EditText) findViewById(R.id.goodssearch_filter_max);
		confirmButton = (Button) findViewById(R.id.goodssearch_filter_confirm);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GlobalFilterActivity.this,
						GlobalFilterResultActivity.class);
				// An id of 0, which is the field default before any grid click, means no choice
				// and leaves that criterion unset on the request.
				ProductSearchReq psParam = new ProductSearchReq();
				// 商品类别id
				if (categoryId != 0) {
					psParam.setFk_bm_category_id(categoryId);
				}
				// 商品品牌id
				if (brandId != 0) {
					psParam.setFk_brand_id(brandId);
				}
				// Empty price text sets the bound to null explicitly; "12.5" is sent as 12.5,
				// while text Double.parseDouble rejects, such as "12a", ends the click with
				// return, so no result screen opens.
				String minPrice = minPriceEdit.getText().toString();
				if (!TextUtils.isEmpty(minPrice)) {
					try {
						psParam.setMin_price(Double.parseDouble(minPrice));
					} catch (NumberFormatException e) {
						return;
					}
				} else {
					psParam.setMin_price(null);
				}
				String maxPrice = maxPriceEdit.getText().toString();
				if (!TextUtils.isEmpty(maxPrice)) {
					try {
						psParam.setMax_price(Double.parseDouble(maxPrice));
					} catch (NumberFormatException e) {
						return;
					}
				} else {
					psParam.setMax_price(null);
				}
				// 设置全球购标识
				psParam.setIs_global_purchase(1);
				// The receiving screen must read the request under this same key, psParam.
				intent.putExtra("psParam", psParam);
				startActivity(intent);
			}
		});

		// 初始化分类GV
		categoryGrid = (GridView) findViewById(R.id.classify_category_grid);
		// 初始化商品品牌GV
		brandGrid = (GridView) findViewById(R.id.goodssearch_filter_brand_grid);
		// 初始化Adapter并设置
		categoryAdapter = new CategoryAdapter(this, categories);
		categoryGrid.setAdapter(categoryAdapter);
		// 初始化Adapter并设置
		brandAdapter = new BrandAdapter(this, brands);
		brandGrid.setAdapter(brandAdapter);
		// 加载分类
		ProductApi.loadCategories(this, new CategoryListCallback(this));

		// 加载品牌
		BrandListCallback brandListCallback = new BrandListCallback(this);
		// The brand list is requested by method name with an empty parameter map, and its reply
		// goes to BrandListCallback, which is built around this activity.
		ApiClient.request("selretix.smp.product.brand.list", new HashMap(), this,
				brandListCallback);
	}

	/**
	 * 品牌适配器<br>
	 */
	static final class BrandAdapter extends BaseAdapter {

		/**
		 * 被选中按钮
		 */
		Button selectedButton;

		/**
		 * 上下文
		 */
		final GlobalFilterActivity activity;

		/**
		 * 品牌列表
		 */
		private List<BrandList> brands;

		/**
		 * Keeps the caller's list object itself, so later changes to the activity's brands list
		 * are what getCount and getView see.
		 */
		public BrandAdapter(GlobalFilterActivity activity, List brands) {
			super();
			this.activity = activity;
			this.brands = brands;
		}

		@Override
		public final int getCount() {
			return this.brands.size();
		}

		@Override
		public final Object getItem(int position) {
			return this.brands.get(position);
		}

		@Override
		public final long getItemId(int position) {
			// The position doubles as the item id, so ids follow list order rather than brand
			// identity.
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			BrandViewHolder holder;
			// A recycled view already carries its holder as a tag, so the layout is inflated and
			// the button looked up only for new views.
			if (convertView == null) { // 判断是否被复用
				holder = new BrandViewHolder(this);
				// 从布局文件获得容器对象,并初始化控件
				convertView = LayoutInflater.from(activity.context).inflate(
						R.layout.layout_selection, null);
				holder.button = (Button) convertView.findViewById(R.id.select_button_1);
				convertView.setTag(holder);
			} else { // 容器对象复用
				holder = (BrandViewHolder) convertView.getTag();
			}

			// 设置品牌数据
			BrandList brand = this.brands.get(position);
			// Each BrandList entry wraps one Brand; its name labels the button and its id is what
			// the click listener stores.
			Brand brandList = brand.getBrand_list();
			holder.button.setText(brandList.getName());

			// 为容器添加Item点击事件
			holder.button.setOnClickListener(new GvBranddItemClickListener(this, holder,
					brandList));

			// 尚无选中项时，默认选中第一项
			if (position == 0 && this.selectedButton == null) {
				// Checked only while selectedButton is still null, so once any button has been
				// selected, rebinding position 0 posts nothing more.
				activity.runOnUiThread(new BrandSelectFirstRunnable(this, holder));
			}

			return convertView;
		}

		/**
		 * 品牌列表点击侦听
		 */
		static class GvBranddItemClickListener implements View.OnClickListener {

			/**
			 * 品牌适配器
			 */
			final BrandAdapter adapter;

			private BrandViewHolder holder;

			private Brand brand;

			public GvBranddItemClickListener(BrandAdapter adapter, BrandViewHolder holder,
					Brand brand) {
				this.adapter = adapter;
				this.holder = holder;
				this.brand = brand;
			}

			@Override
			public void onClick(View v) {
				// Compares against the holder's button, the one this listener was attached to in
				// getView.
				if (v == holder.button) {
					// 处理按钮选中
					if (adapter.selectedButton != null) { // 将已选中按钮重置为未选中按钮
						// The previous selection gets black text and the plain frame back before
						// the new one is marked, keeping a single highlighted button per adapter.
						adapter.selectedButton.setTextColor(adapter.activity.resources
								.getColor(R.color.font_ch_black));
						adapter.selectedButton
								.setBackgroundResource(R.drawable.button_frame_new3);
					}
					adapter.selectedButton = holder.button; // 将点击的按钮设为选中按钮
					adapter.selectedButton.setTextColor(adapter.activity.resources
							.getColor(R.color.red));
					adapter.selectedButton
							.setBackgroundResource(R.drawable.button_frame_new5);
					// The confirm handler later copies this into fk_brand_id; picking another
					// brand overwrites it, and nothing here resets it to 0.
					adapter.activity.brandId = brand.getId();
				}
			}
		}
	}

	/**
	 * 分类适配器<br>
	 */
	static final class CategoryAdapter extends BaseAdapter {

		/**
		 * 被选中按钮
		 */
		Button selectedButton;

		/**
		 * 上下文
		 */
		final GlobalFilterActivity activity;

		/**
		 * 分类列表
		 */
		private List<CategoryList> categories;

		/**
		 * Mirrors BrandAdapter, but over CategoryList entries, and its click listener writes
		 * categoryId instead of brandId.
		 */
		public CategoryAdapter(GlobalFilterActivity activity, List categories) {
			super();
			this.activity = activity;
			this.categories = categories;
		}

		@Override
		public final int getCount() {
			return this.categories.size();
		}

		@Override
		public final Object getItem(int position) {
			return this.categories.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			CategoryViewHolder holder;
			if (convertView == null) { // 判断是否被复用
				holder = new CategoryViewHolder(this);
				// 从布局文件获得容器对象,并初始化控件
				convertView = LayoutInflater.from(activity.context).inflate(
						R.layout.layout_selection, null);
				holder.button = (Button) convertView.findViewById(R.id.select_button_1);
				convertView.setTag(holder);
			} else { // 容器对象复用
				holder = (CategoryViewHolder) convertView.getTag();
			}

			// 设置分类数据
			CategoryList category = this.categories.get(position);
			// The label comes from the nested cate_list entry, whose id the click listener stores.
			holder.button.setText(category.getCate_list().getName());

			// 为容器添加Item点击事件
			holder.button.setOnClickListener(new GvCategoryItemClickListener(this, holder,
					category));

			// 尚无选中项时，默认选中第一项
			if (position == 0 && this.selectedButton == null) {
				// Same guard as in BrandAdapter: posted only while no category button has been
				// selected.
				activity.runOnUiThread(new CategorySelectFirstRunnable(this, holder));
			}

			return convertView;
		}

		/**
		 * 分类列表点击侦听
		 */
		static class GvCategoryItemClickListener implements View.OnClickListener {

			/**
			 * 分类适配器
			 */
			final CategoryAdapter adapter;

			private CategoryViewHolder holder;

			private CategoryList category;

			public GvCategoryItemClickListener(CategoryAdapter adapter, CategoryViewHolder holder,
					CategoryList category) {
				this.adapter = adapter;
				this.holder = holder;
				this.category = category;
			}

			@Override
			public void onClick(View v) {

				if (v == holder.button) {
					// 处理按钮选中
					if (adapter.selectedButton != null) { // 将已选中按钮重置为未选中按钮
						adapter.selectedButton.setTextColor(adapter.activity.resources
								.getColor(R.color.font_ch_black));
						adapter.selectedButton
								.setBackgroundResource(R.drawable.button_frame_new3);
					}
					adapter.selectedButton = holder.button; // 将点击的按钮设为选中按钮
					adapter.selectedButton.setTextColor(adapter.activity.resources
							.getColor(R.color.red));
					adapter.selectedButton
							.setBackgroundResource(R.drawable.button_frame_new5);
					// Read by the confirm handler as fk_bm_category_id; stays 0 until a category
					// is tapped.
					adapter.activity.categoryId = category.getCate_list().getId();
				}
			}
		}
	}

}
