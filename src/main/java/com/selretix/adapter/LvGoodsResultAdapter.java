/*
 * Shows product search results in one of two row layouts, chosen by the line setting, with
 * LINE_TWO as the default. getView inflates the layout for the current setting only when no
 * recycled view is given. It caches the row's views in a holder, then binds image, name, price and
 * badges from the row's product. LINE_TWO rows get an image as tall as half of AppConfig.width;
 * LINE_ONE rows also show a sold count.
 */
package com.selretix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.common.AppConfig;
import com.selretix.common.PriceTextView;
import com.selretix.vo.response.ProductSearchResp;
import com.selretix.vo.response.ProductSearchResp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class LvGoodsResultAdapter extends BaseAdapter {
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private List<ProductSearchResp.ProductBaseInfo> products;
	private Context context;
	private LvGoodsResultAdapter$GoodsLine line;
	public LvGoodsResultAdapter(Context context, List<ProductSearchResp.ProductBaseInfo> products) {
		this.products = products;
		this.context = context;
		this.line = LvGoodsResultAdapter$GoodsLine.LINE_TWO;
		this.imageLoader = ConfigManager.imageLoader;
		this.displayOptions = ConfigManager.displayOptions;
	}
	
	/**
	 * Affects only rows inflated afterwards, since a recycled view keeps the layout it was made
	 * with. The list is not refreshed here.
	 */
	public final void setLine(LvGoodsResultAdapter$GoodsLine line) {
		this.line = line;
	}
	
	@Override
	public final int getCount() {
		return products.size();
	}

	@Override
	public final Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LineViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new LineViewHolder(this);
			if (line == LvGoodsResultAdapter$GoodsLine.LINE_ONE) {
				convertView = LayoutInflater.from(context).inflate(R.layout.lv_goods_line_one_item, null);
				// Only the one-line layout has a sold view, so soldView is set just here and used
				// just for LINE_ONE at the end.
				viewHolder.soldView = (TextView) convertView.findViewById(R.id.tv_sold);
			} else if (line == LvGoodsResultAdapter$GoodsLine.LINE_TWO) {
				convertView = LayoutInflater.from(context).inflate(R.layout.lv_goods_line_two_item, null);
			}
			viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_image);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.sevenDaysView = (ImageView) convertView.findViewById(R.id.iv_seven_days);
			viewHolder.freightView = (TextView) convertView.findViewById(R.id.tv_freight);
			viewHolder.priceView = (PriceTextView) convertView.findViewById(R.id.tv_price);
			
			if (line == LvGoodsResultAdapter$GoodsLine.LINE_TWO) {
				ViewGroup.LayoutParams params = viewHolder.image.getLayoutParams();
				// Example: an AppConfig.width of 1080 gives an image 540 pixels tall.
				params.height = AppConfig.width / 2;
				viewHolder.image.setLayoutParams(params);
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (LineViewHolder) convertView.getTag();
		}
		final ProductSearchResp.ProductBaseInfo.ProductBase product = products.get(position).getProduct_list();
		this.imageLoader.displayImage(product.getLogo_rsurl(), viewHolder.image, displayOptions);
		viewHolder.nameView.setText(product.getName());
		
		// The badge shows only when is_7days equals 1, and the freight view only when freight_type
		// equals 3. Setting GONE otherwise clears what a recycled row showed before.
		if (product.getIs_7days() == 1) {
			viewHolder.sevenDaysView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.sevenDaysView.setVisibility(View.GONE);
		}
		
		if (product.getFreight_type() == 3) {
			viewHolder.freightView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.freightView.setVisibility(View.GONE);
		}
		
		// The min price arrives as a string and must parse as a double, or Double.parseDouble
		// throws.
		viewHolder.priceView.setPrice(Double.parseDouble(product.getMin_price()));
		if (line == LvGoodsResultAdapter$GoodsLine.LINE_ONE) {
			// goods_sold_tip is a format string whose placeholder receives the sold count as text.
			viewHolder.soldView.setText(String.format(context.getResources().getString(R.string.goods_sold_tip), String.valueOf(product.getSold_stock())));
		}
		return convertView;
	}	
}
