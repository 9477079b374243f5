package com.selretix.activity.store;

import com.google.gson.Gson;
import com.selretix.net.ApiCallback;
import com.selretix.vo.response.SchoolListResp;

/** The colleges fill the list (Gson: the list classes have no default constructor). */
class SchoolListCallback extends ApiCallback {
	final SelectSchoolActivity activity;

	SchoolListCallback(SelectSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		SchoolListResp resp = new Gson().fromJson(json, SchoolListResp.class);
		activity.schools.clear();
		if (resp.getCollegeList() != null) {
			activity.schools.addAll(resp.getCollegeList());
		}
		activity.adapter.notifyDataSetChanged();
	}
}
