/*
 * Lists distribution menu entries in item_distribution_ms rows, showing an icon resource, name and
 * tips, plus a title that is optional. getItemId returns the model's id field, not the position.
 * The list must not be null, because getCount reads its size directly.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.vo.DistributionMsModel;

import java.util.List;

/** Rows of the distribution menu: icon, name, hint. */
public class DistributionMsAdapter extends BaseAdapter {
	private Context context;
	private List<DistributionMsModel> models;

	public DistributionMsAdapter(Context context, List<DistributionMsModel> models) {
		this.context = context;
		this.models = models;
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return models.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_distribution_ms, parent, false);
		}
		DistributionMsModel model = models.get(position);
		((ImageView) convertView.findViewById(R.id.ms_icon)).setImageResource(model.img);
		((TextView) convertView.findViewById(R.id.row_text)).setText(model.name);
		((TextView) convertView.findViewById(R.id.row_extra)).setText(model.tips);
		TextView title = (TextView) convertView.findViewById(R.id.ms_title);
		// A null title hides the title view. Visibility is set on every bind, so a recycled row
		// that once had a title hides it again.
		title.setVisibility(model.title == null ? View.GONE : View.VISIBLE);
		title.setText(model.title);
		// A fresh title listener is attached on each bind.
		title.setOnClickListener(new DistributionMsAdapter$TitleClickListener(this));
		return convertView;
	}
}
