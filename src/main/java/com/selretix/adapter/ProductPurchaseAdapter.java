/*
 * Binds the purchased products of an order confirmation. Each row shows a logo, the product name,
 * the SKU text, and the unit price together with the buy count. Rows are inflated once and reused,
 * and the resource id passed to the base class goes unused because getView builds the rows itself.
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
import com.selretix.vo.response.Purchase;

import java.util.List;

/**
 * 确认订单中的采购商品：图片、名称、规格、单价与数量
 */
public class ProductPurchaseAdapter extends ArrayAdapter<Purchase> {

	public ProductPurchaseAdapter(Context context, List<Purchase> purchases) {
		// Passing 0 as the resource works only because getView is overridden and never calls
		// super.getView.
		super(context, 0, purchases);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.item_purchase_product, parent, false);
		Purchase p = getItem(position);
		// The shared display options decide what is shown while the logo loads or if it fails.
		ConfigManager.imageLoader.displayImage(p.getProduct_logo_rsurl(), (ImageView) view.findViewById(R.id.purchase_image),
				ConfigManager.displayOptions);
		((TextView) view.findViewById(R.id.purchase_name)).setText(p.getProduct_name());
		((TextView) view.findViewById(R.id.purchase_sku)).setText(p.getProperties_name());
		((TextView) view.findViewById(R.id.purchase_price)).setText("¥"
				+ StringUtils.formatPrice(String.valueOf(p.getProduct_unit_price())) + " ×" + p.getBuy_count());
		return view;
	}
}
