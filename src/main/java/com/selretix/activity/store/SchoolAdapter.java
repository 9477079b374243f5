/*
 * Feeds a list view with college names, one row per entry, each showing the college name of that
 * entry's college_list. The list passed in is held by reference, not copied, so changes to it
 * appear only after notifyDataSetChanged.
 */
package com.selretix.activity.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selretix.vo.response.SchoolListResp$CollegeLists;

import java.util.List;

/** College names. */
class SchoolAdapter extends BaseAdapter {
	final SelectSchoolActivity activity;
	private final Context context;
	private final List<SchoolListResp$CollegeLists> schools;

	SchoolAdapter(SelectSchoolActivity activity, Context context, List<SchoolListResp$CollegeLists> schools) {
		this.activity = activity;
		this.context = context;
		this.schools = schools;
	}

	@Override
	public int getCount() {
		return schools.size();
	}

	@Override
	public Object getItem(int position) {
		return schools.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Rows are recycled, so a view is inflated only when none is passed in. The cast below
		// relies on simple_list_item_1 being a bare TextView.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) view).setText(schools.get(position).getCollege_list().getCollege_name());
		return view;
	}
}
