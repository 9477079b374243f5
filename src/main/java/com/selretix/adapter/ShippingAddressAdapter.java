/*
 * Binds shipping address rows: name and phone, the area name with its commas removed followed by
 * the street address, and a default checkbox. The checkbox, edit and delete controls all share the
 * caller's one listener, each carrying a tag set at bind time.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.vo.response.MemberAddressResp.MemberAddres;
import com.selretix.vo.response.MemberAddressResp.MemberAddress;

import java.util.List;

/**
 * 收货地址：设为默认、编辑、删除由调用方的监听处理（默认与编辑的tag为地址，删除的tag为位置）
 */
public class ShippingAddressAdapter extends ArrayAdapter<MemberAddress> {

	private final View.OnClickListener listener;

	public ShippingAddressAdapter(Context context, List<MemberAddress> addresses, View.OnClickListener listener) {
		super(context, 0, addresses);
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.item_shipping_address, parent, false);
		// The area name's commas are dropped, so "A,B,C" followed by address D shows as "ABCD".
		MemberAddres address = getItem(position).getMember_address();
		((TextView) view.findViewById(R.id.address_item_name)).setText(address.getName() + "  " + address.getPhone());
		((TextView) view.findViewById(R.id.address_item_detail)).setText(address.getAreaName().replace(",", "")
				+ address.getAddress());
		CheckBox defaultBox = (CheckBox) view.findViewById(R.id.default_address_item_checkbox);
		defaultBox.setChecked(address.getIsDefault());
		// Tags and listeners are reset on every bind, so a recycled row never carries the previous
		// address or position.
		defaultBox.setTag(address);
		defaultBox.setOnClickListener(listener);
		view.findViewById(R.id.rl_btn_edit).setTag(address);
		view.findViewById(R.id.rl_btn_edit).setOnClickListener(listener);
		// Delete gets the position as an Integer, not the address.
		view.findViewById(R.id.rl_btn_delete).setTag(Integer.valueOf(position));
		view.findViewById(R.id.rl_btn_delete).setOnClickListener(listener);
		return view;
	}
}
