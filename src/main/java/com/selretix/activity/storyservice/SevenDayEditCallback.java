package com.selretix.activity.storyservice;

import com.selretix.net.ApiCallback;

/** Joined or left the 7-day return guarantee (joining also turns on guarantee trade). */
class SevenDayEditCallback extends ApiCallback {
	final SevenDayActivity activity;
	final int isReturn;

	SevenDayEditCallback(SevenDayActivity activity, int isReturn) {
		this.activity = activity;
		this.isReturn = isReturn;
	}

	@Override
	public void onSuccess(String json) {
		SevenDayActivity.showEditResult(activity, isReturn, isReturn == 1);
	}
}
