/*
 * Binds SpecialSellingActivity's goods into rows of item_special_selling_goods: each row shows the
 * game product's logo through the activity's image loader, its name, the schedule settlement price
 * as the sale price and the original price struck through. The adapter keeps the list it was
 * given, so callers change that list and then call notifyDataSetChanged.
 */
package com.selretix.activity;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.utils.StringUtils;
import com.selretix.vo.response.ProductGameResultResp.ProductGame.ProductVO;

import java.util.List;

/** Goods of the sale: picture, name, sale price and the struck-through original price. */
class GoodsListAdapter extends BaseAdapter {
	final SpecialSellingActivity activity;
	final List<ProductVO> goods;

	GoodsListAdapter(SpecialSellingActivity activity, List<ProductVO> goods) {
		this.activity = activity;
		this.goods = goods;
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
		// The row id is the product id, so two entries for one product share an id.
		return goods.get(position).getGame_product().getProduct_id();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is offered; a recycled row keeps its
			// views and gets every field set again below.
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_special_selling_goods, parent, false);
		}
		ProductVO.Product product = goods.get(position).getGame_product();
		activity.imageLoader.displayImage(product.getLogo_rsurl(),
				(ImageView) convertView.findViewById(R.id.iv_goods_img), activity.displayOptions);
		((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(product.getProduct_name());
		((TextView) convertView.findViewById(R.id.tv_goods_price)).setText(
				"¥" + StringUtils.formatMoney(product.getSchedule_settlement_price()));
		TextView original = (TextView) convertView.findViewById(R.id.tv_goods_original_price);
		original.setText("¥" + StringUtils.formatMoney(product.getOriginal_price()));
		// The strike flag is OR-ed into the existing flags, so setting it again on a recycled row
		// changes nothing and any other paint flags stay.
		original.setPaintFlags(original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		return convertView;
	}
}
