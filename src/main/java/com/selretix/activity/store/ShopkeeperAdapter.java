/*
 * Lists the shopkeepers of the tab shown by ShopkeeperInvitationCodeActivity, one two-line row
 * each: name and phone above, a state label below. Every bound row gets its own click listener
 * carrying that shopkeeper. The listener forwards the shopkeeper, together with the activity's
 * tabIndex read at click time, to the itemListener set through setItemListener.
 */
package com.selretix.activity.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selretix.vo.response.ShopkeeperResp$Shopkeeper;

import java.util.List;

/** Shopkeepers of the shown tab: name, phone and state; a tap goes to the item listener. */
class ShopkeeperAdapter extends BaseAdapter {
	final ShopkeeperInvitationCodeActivity activity;
	private final Context context;
	private final List<ShopkeeperResp$Shopkeeper> shopkeepers;
	/**
	 * Must be set before any row is tapped, since the row listeners read it only when a click
	 * happens.
	 */
	ShopkeeperItemListener itemListener;

	ShopkeeperAdapter(ShopkeeperInvitationCodeActivity activity, Context context, List<ShopkeeperResp$Shopkeeper> shopkeepers) {
		this.activity = activity;
		this.context = context;
		this.shopkeepers = shopkeepers;
	}

	void setItemListener(ShopkeeperItemListener itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	public int getCount() {
		return shopkeepers.size();
	}

	@Override
	public Object getItem(int position) {
		return shopkeepers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		ShopkeeperResp$Shopkeeper shopkeeper = shopkeepers.get(position);
		ShopkeeperResp$Shopkeeper.Rematch rematch = shopkeeper.getRematch_list();
		((TextView) view.findViewById(android.R.id.text1)).setText(rematch.getName() + "  " + rematch.getPhone());
		((TextView) view.findViewById(android.R.id.text2)).setText(rematch.getState() == 50 ? "已开店" : "待审核");
		// The listener is replaced on every bind, so a recycled view always reports the shopkeeper
		// now at its position.
		view.setOnClickListener(new ShopkeeperInvitationCodeActivity$ShopkeeperItemClickListener(this, shopkeeper));
		return view;
	}
}
