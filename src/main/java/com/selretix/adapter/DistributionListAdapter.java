/*
 * Binds each proxy_product_list entry into an item_story_row holding the name with its price, a
 * tick box, and more and share buttons. Each button click becomes a handler message whose arg1 is
 * the row position, so the handler decides what each button does. selectMode is read only at bind
 * time. After changing it, the caller must call notifyDataSetChanged for rows to show or hide the
 * tick box. The list must not be null.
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
import com.selretix.vo.ProxyProductList;

import java.util.List;

/** Distributed products; the row's tick (what 0), more (1) and share (2) go to the handler. */
public class DistributionListAdapter extends BaseAdapter {
	private Context context;
	private List<ProxyProductList> products;
	Handler handler;
	public boolean selectMode;

	public DistributionListAdapter(Context context, List<ProxyProductList> products, Handler handler) {
		this.context = context;
		this.products = products;
		this.handler = handler;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_story_row, parent, false);
		}
		com.selretix.vo.DistributionListModel m = products.get(position).proxy_product_list;
		((TextView) convertView.findViewById(R.id.row_text)).setText(m.name + "  ¥" + m.store_price);
		TextView check = (TextView) convertView.findViewById(R.id.row_check);
		check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
		// The tick shows the model's select flag, and this adapter never changes that flag. A
		// toggle must update m.select and then redraw.
		check.setText(m.select ? "☑" : "☐");
		// All three listeners are replaced on every bind, so recycled rows send their current
		// position.
		check.setOnClickListener(new DistributionListAdapter$CheckClickListener(this, position));
		convertView.findViewById(R.id.row_more).setOnClickListener(new DistributionListAdapter$MoreClickListener(this, position));
		convertView.findViewById(R.id.row_share).setOnClickListener(new DistributionListAdapter$ShareClickListener(this, position));
		return convertView;
	}
}
