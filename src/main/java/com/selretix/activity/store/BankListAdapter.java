/*
 * Adapts the bank list to one-line rows showing each bank's full name. It holds the list it was
 * given, not a copy, so whoever owns the list changes it and then notifies this adapter.
 */
package com.selretix.activity.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selretix.vo.response.BankListResp;

import java.util.List;

/** Bank names. */
class BankListAdapter extends BaseAdapter {
	final BankListActivity activity;
	private final Context context;
	private final List<BankListResp.BankLists> banks;

	BankListAdapter(BankListActivity activity, Context context, List<BankListResp.BankLists> banks) {
		this.activity = activity;
		this.context = context;
		this.banks = banks;
	}

	@Override
	public int getCount() {
		return banks.size();
	}

	@Override
	public Object getItem(int position) {
		return banks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id; items have no stable id of their own.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Recycled rows are reused and only their text is reset. The cast relies on
		// simple_list_item_1 being a single TextView.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) view).setText(banks.get(position).getBank_list().getFull_name());
		return view;
	}
}
