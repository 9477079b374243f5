/*
 * Shows a shop's goods in one shared item layout that switches between a vertical grid cell and a
 * horizontal row. It binds the picture, name, price and sales, and reports a tap on the picture to
 * an optional GoodsItemListener with the goods' id. setSingleColumn changes the layout mode and
 * rebinds the rows that are visible.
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
import com.selretix.vo.response.CategoryGoodsResp$MyGoods;

import java.util.List;

/** A shop's goods in a grid, or in rows in single-column mode. */
public class GoodsGridAdapter extends BaseAdapter {
	private Context context;
	private List<CategoryGoodsResp$MyGoods> goods;
	/**
	 * Starts as false (grid cells). It is read on each bind, so a change only shows after the
	 * rebind that setSingleColumn triggers.
	 */
	private boolean singleColumn;
	/**
	 * May be null. Taps on a picture are then ignored until setAdapterListener is called.
	 */
	private GoodsItemListener listener;

	public GoodsGridAdapter(Context context, List<CategoryGoodsResp$MyGoods> goods) {
		this.context = context;
		this.goods = goods;
	}

	/**
	 * notifyDataSetChanged rebinds the visible rows, so each one gets its orientation switched at
	 * once.
	 */
	public void setSingleColumn(boolean singleColumn) {
		this.singleColumn = singleColumn;
		notifyDataSetChanged();
	}

	public void setAdapterListener(GoodsItemListener listener) {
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
		// Returns the goods' own id rather than the position, so an id stays with its goods when
		// the list is reordered.
		return goods.get(position).getProduct_list().getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The root of the item layout must be a LinearLayout, because the bind below casts it
			// in order to flip its orientation.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
		}
		// This is final so the click listener created below can capture the goods bound on this
		// call.
		final CategoryGoodsResp$MyGoods.Goods item = goods.get(position).getProduct_list();
		((LinearLayout) convertView).setOrientation(singleColumn ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		// The picture is requested with the arguments 200, 200, and the default drawable is shown
		// until it loads or if it fails.
		ImageLoader.getInstance().displayImage(item.getProduct_picture_url(200, 200),
				(ImageView) convertView.findViewById(R.id.product_image), ToastUtils.getDisplayOptions(R.drawable.default_img));
		((TextView) convertView.findViewById(R.id.product_name)).setText(item.getProduct_name());
		((TextView) convertView.findViewById(R.id.product_price)).setText("\u00a5" + item.getMin_price());
		((TextView) convertView.findViewById(R.id.product_sold)).setText("\u9500\u91cf " + item.getSold_stock());
		// The listener is set again on every bind, so a reused cell reports the id of the goods it
		// shows now.
		convertView.findViewById(R.id.product_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onGoodsClick(item.getId());
				}
			}
		});
		return convertView;
	}
}
