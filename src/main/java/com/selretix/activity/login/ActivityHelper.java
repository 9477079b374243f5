package com.selretix.activity.login;

/** Holds the member-info screen for its dialogs. */
class ActivityHelper {
	final SetMemberDateActivity activity;

	ActivityHelper(SetMemberDateActivity activity) {
		this.activity = activity;
	}
}
