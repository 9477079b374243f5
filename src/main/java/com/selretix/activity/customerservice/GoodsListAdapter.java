/*
 * Adapts the goods of one after-sales order for MoreGoodsActivity, filling an order_goods_item row
 * per entry with name, property, price, count and logo. The logo is loaded through the activity's
 * imageLoader with its displayOptions, so the activity must set both before the list is shown.
 */
package com.selretix.activity.customerservice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.utils.StringUtils;
import com.selretix.vo.response.OrderResult;

import java.util.List;

/**
 * 售后订单的商品行
 */
class GoodsListAdapter extends BaseAdapter {
	final MoreGoodsActivity activity;
	private final List<OrderResult.UcOrderGoodResultList> goods;

	GoodsListAdapter(MoreGoodsActivity activity, List<OrderResult.UcOrderGoodResultList> goods) {
		this.activity = activity;
		this.goods = goods;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem and getView are never asked for a position in
		// it.
		return goods == null ? 0 : goods.size();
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
	public View getView(int position, View view, ViewGroup parent) {
		// A row is inflated only when no recycled view is given. A recycled row has every field
		// and its logo set again, so no old values remain.
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.order_goods_item, parent, false);
		}
		OrderResult.UcOrderGoodResultList.UcOrderGoodResult good = goods.get(position).getGood_list();
		((TextView) view.findViewById(R.id.goods_name)).setText(good.getGoods_name());
		((TextView) view.findViewById(R.id.goods_property)).setText(good.getSku_property_value());
		((TextView) view.findViewById(R.id.goods_price)).setText(StringUtils.formatMoney(good.getDeal_unit_price()));
		((TextView) view.findViewById(R.id.goods_count)).setText(" x" + good.getBuy_count());
		activity.imageLoader.displayImage(good.getProduct_logo_rsurl(), (ImageView) view.findViewById(R.id.goods_logo),
				activity.displayOptions);
		return view;
	}
}
