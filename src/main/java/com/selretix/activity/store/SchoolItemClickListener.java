/*
 * Hands the tapped college back to whoever started SelectSchoolActivity. The item's college_list
 * goes into the result intent as "college" with RESULT_OK, and the picker finishes.
 */
package com.selretix.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selretix.vo.response.SchoolListResp$CollegeLists;

/** The tapped college goes back to the caller as "college". */
class SchoolItemClickListener implements AdapterView.OnItemClickListener {
	final SelectSchoolActivity activity;

	SchoolItemClickListener(SelectSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		// Items of any other type are ignored and the picker stays open.
		if (item instanceof SchoolListResp$CollegeLists) {
			Intent intent = new Intent();
			intent.putExtra("college", ((SchoolListResp$CollegeLists) item).getCollege_list());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
