/*
 * Lists store promotions on a built-in two-line row. The first line shows the title and the
 * discount, and the second shows the start and end dates, with a note added when the promotion has
 * expired.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selretix.utils.DateUtils2;
import com.selretix.vo.PromotionMsModel;
import com.selretix.vo.PromotionMsRespModel;

import java.util.List;

/** Store promotions: title, discount and period. */
public class PromotionListAdapter extends BaseAdapter {
	private Context context;
	private List<PromotionMsRespModel.StorePromotionList> promotions;

	public PromotionListAdapter(Context context, List<PromotionMsRespModel.StorePromotionList> promotions) {
		this.context = context;
		this.promotions = promotions;
	}

	@Override
	public int getCount() {
		return promotions.size();
	}

	@Override
	public Object getItem(int position) {
		return promotions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// Each list element wraps its promotion in the promotion field, and that inner object is
		// what gets shown.
		PromotionMsModel p = promotions.get(position).promotion;
		((TextView) convertView.findViewById(android.R.id.text1)).setText(p.title + "  "
				+ (p.discount_type == 1 ? p.discount_content + "折" : "减" + p.discount_content + "元"));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(DateUtils2.formatDate(p.effect_start_time, 0)
				+ " ~ " + DateUtils2.formatDate(p.effect_end_time, 0) + (p.is_time_out == 1 ? "  已过期" : ""));
		return convertView;
	}
}
