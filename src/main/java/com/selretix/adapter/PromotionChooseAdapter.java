/*
 * Lists goods that can be chosen for a promotion, showing each one's name, price and a tick drawn
 * from its select flag. The static row method builds the row and is also used by
 * PromotionGoodsAdapter, so both lists look the same.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.vo.PromotionGoodsResp;

import java.util.List;

/** Goods that can be added to a promotion, each with its tick. */
public class PromotionChooseAdapter extends BaseAdapter {
	private Context context;
	private List<PromotionGoodsResp> goods;

	public PromotionChooseAdapter(Context context, List<PromotionGoodsResp> goods) {
		this.context = context;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Binding is delegated to the shared row method, with no click handling added here.
		return row(context, goods.get(position), convertView, parent);
	}

	/**
	 * Both goods adapters use this. It reuses convertView when one is given, and inflates and
	 * trims a new row otherwise.
	 */
	static View row(Context context, PromotionGoodsResp item, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_story_row, parent, false);
			// The more and share views are hidden only when the row is first inflated. A recycled
			// row keeps them hidden, because only this method fills these rows.
			convertView.findViewById(R.id.row_more).setVisibility(View.GONE);
			convertView.findViewById(R.id.row_share).setVisibility(View.GONE);
		}
		PromotionGoodsResp.StoreGoods g = item.store_goods_result;
		((TextView) convertView.findViewById(R.id.row_text)).setText(g.name + "  ¥" + g.store_price);
		((TextView) convertView.findViewById(R.id.row_check)).setText(g.select ? "☑" : "☐");
		return convertView;
	}
}
