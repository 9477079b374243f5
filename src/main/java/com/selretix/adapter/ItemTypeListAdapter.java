/*
 * Lists after-sale question types in a built-in one-line text row, showing each type's name. The
 * base ArrayAdapter inflates and recycles the rows.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selretix.model.order.TradeServiceQuestionType;

import java.util.List;

/**
 * 售后问题类型列表
 */
public class ItemTypeListAdapter extends ArrayAdapter<TradeServiceQuestionType> {

	public ItemTypeListAdapter(Context context, List<TradeServiceQuestionType> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The root of simple_list_item_1 is a TextView, which makes this cast valid. The base
		// class's toString() text is then replaced by the question type name.
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(getItem(position).getQuestion_type_name());
		return view;
	}
}
