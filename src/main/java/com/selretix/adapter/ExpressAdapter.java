/*
 * Lists express companies in a single-line text row, coloring each name by its company's select
 * flag so the chosen one stands out. Rows are inflated once and then reused.
 */
package com.selretix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selretix.vo.ExpressRespModel;

import java.util.ArrayList;

/**
 * 物流公司列表，选中的一项高亮
 */
public class ExpressAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<ExpressRespModel.ExpressCompany> companies;

	public ExpressAdapter(Context context, ArrayList<ExpressRespModel.ExpressCompany> companies) {
		this.context = context;
		this.companies = companies;
	}

	@Override
	public int getCount() {
		return companies.size();
	}

	@Override
	public Object getItem(int position) {
		return companies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is rebound completely, so the text and the color are both set on every
		// call.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		TextView text = (TextView) view;
		text.setText(companies.get(position).company.name);
		// The color is applied on each bind, both for selected and unselected rows, so a reused
		// row never keeps the highlight of the company it showed before.
		text.setTextColor(companies.get(position).company.select ? Color.rgb(0x1e, 0x88, 0xe5) : Color.rgb(0x33, 0x33, 0x33));
		return view;
	}
}
