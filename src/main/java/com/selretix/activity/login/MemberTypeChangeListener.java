/*
 * Maps the checked radio button to memberType and toggles the form. rb_business_usage gives "1",
 * shows the password_set_input and invitation_code_set_input views and hides schoolLayout. Any
 * other id gives "2" and the reverse visibility.
 */
package com.selretix.activity.login;

import android.view.View;
import android.widget.RadioGroup;

import com.selretix.R;

/** Business members pick their province and city, students their school. */
class MemberTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
	final SetMemberDateActivity activity;

	MemberTypeChangeListener(SetMemberDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A cleared group reports -1, which also counts as not business and gives "2".
		boolean business = checkedId == R.id.rb_business_usage;
		activity.memberType = business ? "1" : "2";
		int area = business ? View.VISIBLE : View.GONE;
		activity.findViewById(R.id.password_set_input).setVisibility(area);
		activity.findViewById(R.id.invitation_code_set_input).setVisibility(area);
		activity.schoolLayout.setVisibility(business ? View.GONE : View.VISIBLE);
	}
}
