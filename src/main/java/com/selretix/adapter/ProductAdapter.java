/*
 * Shows searched products in one shared layout that switches between a vertical grid cell and a
 * horizontal row. Each bind fills the picture, name, a single price or a price range, and the
 * sales count. setSingleColumn and setListMode both change the mode and then rebind the rows that
 * are visible.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selretix.R;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.ProductSearchResp.ProductBaseInfo;
import com.selretix.vo.response.ProductSearchResp.ProductBaseInfo.ProductBase;

import java.util.List;

/**
 * Searched products as grid cells, or as rows (picture left) in single-column mode.
 */
public class ProductAdapter extends BaseAdapter {
	private Context context;
	private List<ProductBaseInfo> products;
	/**
	 * Set in the constructor and read on every bind, so it controls the orientation of every row
	 * drawn after it changes.
	 */
	private boolean singleColumn;

	public ProductAdapter(Context context, List<ProductBaseInfo> products, boolean singleColumn) {
		this.context = context;
		this.products = products;
		this.singleColumn = singleColumn;
	}

	public void setSingleColumn(boolean singleColumn) {
		this.singleColumn = singleColumn;
		notifyDataSetChanged();
	}

	/**
	 * Another name for setSingleColumn, so list mode means single-column rows.
	 */
	public void setListMode(boolean listMode) {
		setSingleColumn(listMode);
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the product's id instead of the position, so the id stays with the product when
		// the order changes.
		return products.get(position).getProduct_list().getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The root of the item layout must be a LinearLayout, because the bind casts it in
			// order to flip its orientation.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
		}
		ProductBase product = products.get(position).getProduct_list();
		((LinearLayout) convertView).setOrientation(singleColumn ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		ImageView image = (ImageView) convertView.findViewById(R.id.product_image);
		// The picture is requested with the arguments 200, 200, and the default drawable is shown
		// while it loads or if it fails.
		ImageLoader.getInstance().displayImage(product.getLogo_rsurl(200, 200), image,
				ToastUtils.getDisplayOptions(R.drawable.default_img));
		((TextView) convertView.findViewById(R.id.product_name)).setText(product.getName());
		String price = product.getMin_price();
		// A range is shown only when a maximum exists and differs from the minimum. A minimum of
		// "10" with a maximum of "20" gives "10-20"; a null maximum, or a maximum of "10", leaves
		// "10".
		if (product.getMax_price() != null && !product.getMax_price().equals(price)) {
			price = price + "-" + product.getMax_price();
		}
		((TextView) convertView.findViewById(R.id.product_price)).setText("\u00a5" + price);
		((TextView) convertView.findViewById(R.id.product_sold)).setText("\u9500\u91cf " + product.getSold_stock());
		return convertView;
	}
}
