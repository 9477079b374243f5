/*
 * Stores the rating bar's value on the evaluation screen as a whole-number grade.
 */
package com.selretix.activity.order;

import android.widget.RatingBar;

/**
 * 评价星级
 */
class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
	final EvaluationOrderActivity activity;

	RatingChangeListener(EvaluationOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		// Math.round turns a half star such as 3.5 into 4.
		activity.grade = Math.round(rating);
	}
}
