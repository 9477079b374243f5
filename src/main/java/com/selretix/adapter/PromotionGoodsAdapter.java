/*
 * Shows the goods of a promotion with the shared row from PromotionChooseAdapter, and posts a tap
 * on a row's tick to the caller's handler. The position goes out as the message what, and the
 * handler has to change the data itself.
 */
package com.selretix.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.vo.PromotionGoodsResp;

import java.util.List;

/** Goods in a promotion; tapping a row's tick sends its position to the handler. */
public class PromotionGoodsAdapter extends BaseAdapter {
	private Context context;
	private List<PromotionGoodsResp> goods;
	/**
	 * Has package access so that the tick click listener can post to it.
	 */
	Handler handler;

	public PromotionGoodsAdapter(Context context, List<PromotionGoodsResp> goods, Handler handler) {
		this.context = context;
		this.goods = goods;
		this.handler = handler;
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
		// Binding is handled by the shared row method, and this class only adds the tick listener.
		View v = PromotionChooseAdapter.row(context, goods.get(position), convertView, parent);
		// A new listener is attached on each bind, so a recycled row reports the position it shows
		// now.
		v.findViewById(R.id.row_check).setOnClickListener(new PromotionGoodsAdapter$CheckClickListener(this, position));
		return v;
	}
}
