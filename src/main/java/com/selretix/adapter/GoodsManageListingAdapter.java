/*
 * Lists a store's products with logo, name, price, stock, sales, favorites and creation date, and
 * gives each row four action areas. getView binds a new or recycled view through a view holder. It
 * then attaches a fresh GoodsManageListingAdapter$ClickListener, holding the row's position, to
 * each area. The adapter keeps the state those listeners share: the store-level link prefix, the
 * clipboard, the single menu dialog, the product it was last opened for, and that dialog's click
 * listener.
 */
package com.selretix.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretix.ApplicationMain;
import com.selretix.ConfigManager;
import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.utils.StringUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.ProductSearchResp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.List;

/**
 * 商品列表适配器
 */
public final class GoodsManageListingAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	ListingCallback listener;
	ClipboardManager clipboardManager; // 剪贴板管理器
	Context context;
	List<ProductSearchResp.ProductBaseInfo> products;
	Dialog dialog;
	String url;
	ProductSearchResp.ProductBaseInfo.ProductBase product;
	/**
	 * One instance serves the menu dialog for every row. It is created when the adapter is, before
	 * the constructor body runs.
	 */
	View.OnClickListener clickListener = new GoodsManageListingAdapter$ShareDialogClickListener(this);
	public GoodsManageListingAdapter(Context context, List<ProductSearchResp.ProductBaseInfo> products) {
		clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.products = products;
		this.imageLoader = ConfigManager.imageLoader;
		this.displayOptions = ToastUtils.getDisplayOptions(R.drawable.img_default);
		
		//url builder
		url = Constants_Selretix.productDetailQueryUrl + "fk_store_id=" + ApplicationMain.getStoreInfo().getId();
	}
	
	public final void setListener(ListingCallback listener) {
		this.listener = listener;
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

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		ListingViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ListingViewHolder();
			convertView = inflater.inflate(R.layout.lv_listing_item, null);
			viewHolder.logoView = (ImageView) convertView.findViewById(R.id.iv_logo);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.soldView = (TextView) convertView.findViewById(R.id.tv_sold);
			viewHolder.stockView = (TextView) convertView.findViewById(R.id.tv_stock);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
			viewHolder.favoriteView = (TextView) convertView.findViewById(R.id.tv_favorite);
			viewHolder.detailLayout = (LinearLayout) convertView.findViewById(R.id.ll_detail);
			viewHolder.copyLayout = (LinearLayout) convertView.findViewById(R.id.ll_copy);
			viewHolder.qrLayout = (LinearLayout) convertView.findViewById(R.id.ll_qr);
			viewHolder.moreLayout = (LinearLayout) convertView.findViewById(R.id.ll_distribution);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ListingViewHolder) convertView.getTag();
		}
		final ProductSearchResp.ProductBaseInfo.ProductBase product = products.get(position).getProduct_list();
		
		if (!StringUtils.isEmpty(product.getLogo_rsurl())) {
			this.imageLoader.displayImage(product.getLogo_rsurl(), viewHolder.logoView, displayOptions);
		} else {
			// Cancels any load still pending for this recycled ImageView, so an earlier row's
			// image cannot arrive after the default is set.
			this.imageLoader.cancelDisplayTask(viewHolder.logoView);
			viewHolder.logoView.setImageResource(R.drawable.img_default);
		}
		
		viewHolder.nameView.setText(product.getName());
		// Concatenating with an empty string turns the price into text before it is shown.
		viewHolder.priceView.setText("" + product.getMax_price());
		viewHolder.stockView.setText("库存 " + product.getProduct_stock());
		viewHolder.soldView.setText("销量 " + product.getSold_stock());
		viewHolder.favoriteView.setText("收藏 " + product.getFavorite_number());
		
		if (product.getCreate_time() != null) {
			// The creation time is read as epoch milliseconds and shown as year.month.day. A null
			// time clears the field, so a recycled row keeps no old date.
			viewHolder.dateView.setText("添加 " + ToastUtils.formatDate(new Date(product.getCreate_time()), "yyyy.MM.dd"));
		} else {
			viewHolder.dateView.setText("");
		}
		
		// All four areas use the same listener class, which branches on the clicked view's id. New
		// instances on each bind keep the captured position current for recycled rows.
		viewHolder.detailLayout.setOnClickListener(new GoodsManageListingAdapter$ClickListener(this, position));
		viewHolder.copyLayout.setOnClickListener(new GoodsManageListingAdapter$ClickListener(this, position));
		viewHolder.qrLayout.setOnClickListener(new GoodsManageListingAdapter$ClickListener(this, position));
		viewHolder.moreLayout.setOnClickListener(new GoodsManageListingAdapter$ClickListener(this, position));
		
		return convertView;
	}
}
