/*
 * Binds each cooperating store's name into an item_cooperation row. Its cancel button is wired to
 * a listener that sends what 0 with the row position to the given handler. The adapter cancels
 * nothing itself: the handler's owner gets the position and must find the store. The list must not
 * be null.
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
import com.selretix.vo.ProxyStoreList;

import java.util.List;

/** Supplier stores the member cooperates with, each with a cancel button. */
public class CooperationListAdapter extends BaseAdapter {
	private Context context;
	private List<ProxyStoreList> stores;
	Handler handler;

	public CooperationListAdapter(Context context, List<ProxyStoreList> stores, Handler handler) {
		this.context = context;
		this.stores = stores;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return stores.size();
	}

	@Override
	public Object getItem(int position) {
		return stores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cooperation, parent, false);
		}
		((TextView) convertView.findViewById(R.id.row_text)).setText(stores.get(position).proxy_store_list.store_name);
		// A new listener is set on every bind, so a recycled row reports its current position and
		// not the one it was first built for.
		convertView.findViewById(R.id.cancel_cooperation).setOnClickListener(new CooperationListAdapter$CancelCooperationClickListener(this, position));
		return convertView;
	}
}
