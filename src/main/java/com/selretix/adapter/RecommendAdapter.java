/*
 * Binds same-shop recommended products into rows of image, name and price. Each item wraps its
 * product, which getView unwraps before filling the row; the image goes through the shared
 * ConfigManager loader and display options.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.utils.StringUtils;
import com.selretix.vo.response.SupplierProductDetailResp.RecommendProduct;
import com.selretix.vo.response.SupplierProductDetailResp.RecommendProductList;

import java.util.List;

/**
 * 同店推荐商品：图片、名称、价格
 */
public class RecommendAdapter extends ArrayAdapter<RecommendProductList> {

	public RecommendAdapter(Context context, List<RecommendProductList> products) {
		// Resource id 0 is passed because getView inflates its own layout and never uses the
		// ArrayAdapter's default binding.
		super(context, 0, products);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.item_recommend_product, parent, false);
		RecommendProduct product = getItem(position).getRecommend_list();
		ConfigManager.imageLoader.displayImage(product.logo_rsurl, (ImageView) view.findViewById(R.id.recommend_image),
				ConfigManager.displayOptions);
		((TextView) view.findViewById(R.id.recommend_name)).setText(product.name);
		((TextView) view.findViewById(R.id.recommend_price)).setText("¥" + StringUtils.formatPrice(String.valueOf(product.min_price)));
		return view;
	}
}
