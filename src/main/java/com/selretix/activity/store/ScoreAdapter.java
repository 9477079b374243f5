/*
 * Renders the score records held in ScoreGetlineActivity.scoreLines, reading that list on every
 * call so pages added by the paging callback show after notifyDataSetChanged. Each row uses the
 * platform two-line layout: the remark on top, and the signed points with the formatted creation
 * time below.
 */
package com.selretix.activity.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selretix.utils.DateUtils2;
import com.selretix.vo.response.MemberScore;

/** Score records: what for, and the points with the time. */
class ScoreAdapter extends BaseAdapter {
	final ScoreGetlineActivity activity;
	private final Context context;

	ScoreAdapter(ScoreGetlineActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return activity.scoreLines.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.scoreLines.get(position);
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
		// Each record keeps its details in MemberScoreLineVo.
		MemberScore line = activity.scoreLines.get(position).MemberScoreLineVo;
		((TextView) view.findViewById(android.R.id.text1)).setText(line.remark);
		// Values without a leading minus get a plus sign, so "5" shows as "+5" while "-3" stays
		// "-3". A null value is passed through unchanged.
		String value = line.value != null && !line.value.startsWith("-") ? "+" + line.value : line.value;
		((TextView) view.findViewById(android.R.id.text2)).setText(value + "  " + DateUtils2.formatDate(line.create_date_time, 1));
		return view;
	}
}
