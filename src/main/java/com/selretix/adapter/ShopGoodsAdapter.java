/*
 * Fills product grid cells for a shop with a picture at the 200x200 size requested from the
 * product, the name, the min_price, and a second line built from min_recommend_price. A tap hands
 * the product id to the GoodsItemListener, if one is set, through a click listener bound to each
 * cell.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selretix.R;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.ShopVO.StoreInfo.MyGoods;
import com.selretix.vo.ShopVO.StoreInfo.MyGoods.Goods;

import java.util.List;

/** A shop's goods as grid cells: picture, name, price. */
public class ShopGoodsAdapter extends BaseAdapter {
	private Context context;
	private List<MyGoods> goods;
	/**
	 * Package-private and read only when a cell is tapped, so setting it after binding still
	 * works.
	 */
	GoodsItemListener listener;

	public ShopGoodsAdapter(Context context, List<MyGoods> goods) {
		this.context = context;
		this.goods = goods;
	}

	public void setItemListener(GoodsItemListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are product ids rather than positions, so they stay with a product if the list is
		// reordered.
		return goods.get(position).getProduct_list().getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
		}
		Goods item = goods.get(position).getProduct_list();
		ImageLoader.getInstance().displayImage(item.getProduct_picture_url(200, 200),
				(ImageView) convertView.findViewById(R.id.product_image), ToastUtils.getDisplayOptions(R.drawable.default_img));
		((TextView) convertView.findViewById(R.id.product_name)).setText(item.getProduct_name());
		((TextView) convertView.findViewById(R.id.product_price)).setText("\u00a5" + item.getMin_price());
		((TextView) convertView.findViewById(R.id.product_sold)).setText("\u5efa\u8bae\u552e\u4ef7 \u00a5" + item.getMin_recommend_price());
		// Captures only the id; a recycled cell gets a new listener holding its current product's
		// id.
		convertView.setOnClickListener(new ShopGoodsListAdapter$GoodsClickListener(this, item.getId()));
		return convertView;
	}
}
