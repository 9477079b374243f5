/*
 * Edits a store product's categories and the store sale price of each SKU. onCreate reads the
 * product id and store id, wires the category field and save button to DistributionClickListener,
 * and adds the picture grid. It then starts two separate requests: the product detail, handled by
 * ProductDetailCallback, and the store's category list through loadDistribution. showDetail fills
 * in the name, pictures, category names and one price row per SKU from a loaded
 * DistributionDetail. The click listener later reads the edited rows back by index.
 */
package com.selretix.activity.storyservice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.ProductPicAdapter;
import com.selretix.adapter.ShopCategoryAdapter;
import com.selretix.common.DragGridView;
import com.selretix.net.ApiClient;
import com.selretix.net.DistributionApi;
import com.selretix.utils.PrefsUtils;
import com.selretix.vo.DistributionDetail;
import com.selretix.vo.response.ShopCategoryResp;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 编辑店铺管理商品
 *
 */
public class DistributionDetailActivity extends DetailActivity {

	DragGridView gridView;

	/**
	 * 分类名
	 */
	TextView categoryText;

	/**
	 * 商品名
	 */
	TextView nameText;
	/**
	 * 定价
	 */
	EditText[] skuPriceEdits;

	/**
	 * 父列表容器
	 */
	LinearLayout skuContainer;

	boolean loading;

	/**
	 * 分类列表项
	 */
	ArrayList<ShopCategoryResp.ShopCategory> categories = new ArrayList<ShopCategoryResp.ShopCategory>();

	/**
	 * 分类列表适配器
	 */
	ShopCategoryAdapter categoryAdapter;

	EditText priceEdit;

	/**
	 * Created by the click listener on the first category tap and reused afterwards.
	 */
	Dialog categoryDialog;

	/**
	 * Created on the first quick-add tap. priceEdit is taken from this dialog when it is built.
	 */
	Dialog editDialog;

	ProductPicAdapter picAdapter;

	/**
	 * Null until the detail request has been handled; the save button does nothing while it is
	 * null.
	 */
	DistributionDetail detail;

	String storeId;

	private String productId;

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distribution_detail_activity);
		Intent intent = getIntent();
		productId = intent.getStringExtra("id");
		storeId = intent.getStringExtra("store_id");
		categoryAdapter = new ShopCategoryAdapter(context, categories);
		setTitleText("编辑商品");
		nameText = (TextView) findViewById(R.id.product_name);
		categoryText = (TextView) findViewById(R.id.product_brand_category);
		// clickListener is declared further down but is assigned at construction, before onCreate
		// runs, so it is not null here.
		categoryText.setOnClickListener(clickListener);
		skuContainer = (LinearLayout) findViewById(R.id.sku_list_container);

		RelativeLayout ll = (RelativeLayout) findViewById(R.id.product_boder);
		View piclayout = LayoutInflater.from(this).inflate(
				R.layout.product_pic_layout, null);
		gridView = (DragGridView) piclayout.findViewById(R.id.gridview1);
		ll.addView(piclayout);

		findViewById(R.id.common_bottom_right).setOnClickListener(clickListener);
		ProductDetailCallback callback = new ProductDetailCallback(this);
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("fk_store_goods_id", productId);
		ApiClient.request("selretix.app.proxy.product.detail", params, this, callback);

		loadDistribution();
	}

	View.OnClickListener clickListener = new DistributionClickListener(this);
	AdapterView.OnItemClickListener itemClickListener=new CategoryItemClickListener(this);

	final void loadDistribution() {
		// Prevents overlapping category requests. The flag is not cleared anywhere in this class.
		if (!loading) {
			loading = true;
			DistributionApi.cateList(this, PrefsUtils.getString("MERBERID", ""), storeId, "",
					"", new CategoryListCallback(this));
		}
	}

	/**
	 * 显示商品详情：图片、名称、分类及各规格价格
	 */
	static void showDetail(DistributionDetailActivity activity, DistributionDetail detail) {
		activity.picAdapter = new ProductPicAdapter(activity, detail.pic_lists);
		activity.gridView.setAdapter(activity.picAdapter);
		activity.gridView.setMove(false);
		activity.nameText.setText(detail.name);
		int size = detail.cate_lists.size();
		String category = "";
		for (int i = 0; i < size; i++) {
			category = category + detail.cate_lists.get(i).cate_list.name + ",";
		}
		// Joins category names with commas and drops the trailing one, so the names "Tea" and
		// "Cups" give "Tea,Cups". No categories gives an empty string.
		String categoryNames = !"".equals(category) ? category.substring(0, category.length() - 1) : category;
		activity.categoryText.setText(categoryNames);
		int skuCount = detail.sku_lists.size();
		// The edit array is sized and filled in sku_lists order, so index i in both refers to the
		// same SKU.
		activity.skuPriceEdits = new EditText[skuCount];
		for (int i = 0; i < skuCount; i++) {
			View item = activity.getLayoutInflater().inflate(R.layout.distribution_sku_item, null);
			TextView propertiesText = (TextView) item.findViewById(R.id.sku_properties);
			TextView settlementPriceText = (TextView) item.findViewById(R.id.sku_settlement_price);
			TextView recommendPriceText = (TextView) item.findViewById(R.id.sku_recommend_price);
			activity.skuPriceEdits[i] = (EditText) item.findViewById(R.id.sku_store_sale_price);
			propertiesText.setText(detail.sku_lists.get(i).sku_list.sku_properties);
			settlementPriceText.setText(detail.sku_lists.get(i).sku_list.settlement_price);
			recommendPriceText.setText(detail.sku_lists.get(i).sku_list.recommend_price);
			activity.skuPriceEdits[i].setText(detail.sku_lists.get(i).sku_list.store_sale_price);
			// Rows are appended to skuContainer; existing rows are not removed first.
			activity.skuContainer.addView(item);
		}
	}

}
