/*
 * Binds a list of stores to rows showing the logo, name, optional WeChat id, a type label and up
 * to four product thumbnails. Images load through the shared ConfigManager image loader and
 * display options at 74x74. Each bind attaches new click listeners for the shop row and every
 * visible thumbnail. These listeners are built with this adapter and can reach
 * productClickListener once a caller has set it.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.vo.response.StoreListResp$StoreList;
import com.selretix.vo.response.StoreListResp$StoreList$Store$ProductList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class BrandhallShopListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * A single holder field is reassigned on every getView call. It is only valid for the row that
	 * is currently being bound.
	 */
	private ShopViewHolder viewHolder = null;
	private List<StoreListResp$StoreList> shops;
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	
	public BrandhallShopListAdapter(Context context, List<StoreListResp$StoreList> shops) {
		this.context = context;
		this.shops = shops;
		imageLoader = ConfigManager.imageLoader;
		imageOptions = ConfigManager.displayOptions;
	}

	@Override
	public int getCount() {
		// The shops list must not be null. Its size drives the row count directly.
		return shops.size();
	}

	@Override
	public Object getItem(int position) {
		return shops.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as the item id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// New rows are inflated and their views cached in a holder stored as the tag. Recycled
		// rows reuse that tag, so findViewById runs once per row view.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.brandhall_shop_item, null);
			viewHolder = new ShopViewHolder();
			viewHolder.shopLayout = (RelativeLayout) convertView.findViewById(R.id.shop_layout);
			viewHolder.shopLogo = (ImageView) convertView.findViewById(R.id.shop_img);
			viewHolder.shopName = (TextView) convertView.findViewById(R.id.shop_name);
			viewHolder.shopWeixin = (TextView) convertView.findViewById(R.id.shop_weixin);
			viewHolder.shopType = (TextView) convertView.findViewById(R.id.shop_type);
			viewHolder.productLayout = (LinearLayout) convertView.findViewById(R.id.shop_product_layout);
			viewHolder.product1 = (ImageView) convertView.findViewById(R.id.shop_product_1);
			viewHolder.product2 = (ImageView) convertView.findViewById(R.id.shop_product_2);
			viewHolder.product3 = (ImageView) convertView.findViewById(R.id.shop_product_3);
			viewHolder.product4 = (ImageView) convertView.findViewById(R.id.shop_product_4);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (ShopViewHolder) convertView.getTag();

		StoreListResp$StoreList storeData = shops.get(position);
		imageLoader.displayImage(storeData.getStore_list().getStore_logo(74, 74), viewHolder.shopLogo, imageOptions);
		viewHolder.shopName.setText(storeData.getStore_list().getStore_name());
		// A null WeChat id hides the field with GONE, so it takes no space in the row.
		if(storeData.getStore_list().getContact_weixin() != null) {
			viewHolder.shopWeixin.setVisibility(View.VISIBLE);
			viewHolder.shopWeixin.setText("微信号 "+storeData.getStore_list().getContact_weixin());
		} else
			viewHolder.shopWeixin.setVisibility(View.GONE);
		List<StoreListResp$StoreList$Store$ProductList> products = storeData.getStore_list().getProduct_lists();
		// The product list must not be null. An empty list hides the whole thumbnail strip.
		if(products.size() > 0){
			viewHolder.productLayout.setVisibility(View.VISIBLE);
			// Slot n is filled only when the list has at least n products. For example, with two
			// products, slots 3 and 4 become INVISIBLE, which keeps their space so the filled
			// slots stay in place.
			if(products.size() > 0 ){
				viewHolder.product1.setVisibility(View.VISIBLE);
				imageLoader.displayImage(products.get(0).getProduct_list().getProduct_picture_url(74, 74), viewHolder.product1, imageOptions);
				// Each thumbnail listener receives the whole product list, not just the product
				// for its slot.
				viewHolder.product1.setOnClickListener(new BrandhallShopListAdapter$Product1ClickListener(this, products));
			} else
				viewHolder.product1.setVisibility(View.INVISIBLE);
			
			if(products.size() > 1){
				viewHolder.product2.setVisibility(View.VISIBLE);
				imageLoader.displayImage(products.get(1).getProduct_list().getProduct_picture_url(74, 74), viewHolder.product2, imageOptions);
				viewHolder.product2.setOnClickListener(new BrandhallShopListAdapter$Product2ClickListener(this, products));
			} else
				viewHolder.product2.setVisibility(View.INVISIBLE);
			
			if(products.size() > 2){
				viewHolder.product3.setVisibility(View.VISIBLE);
				imageLoader.displayImage(products.get(2).getProduct_list().getProduct_picture_url(74, 74), viewHolder.product3, imageOptions);
				viewHolder.product3.setOnClickListener(new BrandhallShopListAdapter$Product3ClickListener(this, products));
			} else
				viewHolder.product3.setVisibility(View.INVISIBLE);
			
			if(products.size() > 3){
				viewHolder.product4.setVisibility(View.VISIBLE);
				imageLoader.displayImage(products.get(3).getProduct_list().getProduct_picture_url(74, 74), viewHolder.product4, imageOptions);
				viewHolder.product4.setOnClickListener(new BrandhallShopListAdapter$Product4ClickListener(this, products));
			} else
				viewHolder.product4.setVisibility(View.INVISIBLE);
		} else
			viewHolder.productLayout.setVisibility(View.GONE);
		// Type "1" is labeled as a brand and "3" as a seller. Any other type leaves the label
		// empty.
		viewHolder.shopType.setText("");
		// A null type leaves the label empty, as it was cleared just above.
		if(storeData.getStore_list().getStore_type() != null){
			if(storeData.getStore_list().getStore_type().equals("1"))
				viewHolder.shopType.setText("品牌");
			else if(storeData.getStore_list().getStore_type().equals("3"))
				viewHolder.shopType.setText("卖家");
		}
		// A fresh listener carrying this row's store data is attached on every bind, so recycled
		// rows never keep the listener of an earlier store.
		viewHolder.shopLayout.setOnClickListener(new BrandhallShopListAdapter$ShopClickListener(this, storeData));
		return convertView;
	}

	/**
	 * This field stays null until setProductClickListener is called.
	 */
	ShopListItemListener productClickListener;
	public final void setProductClickListener(ShopListItemListener productClickListener) {
		this.productClickListener = productClickListener;
	}
}
