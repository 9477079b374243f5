/*
 * After the review is submitted, shows a toast and finishes with RESULT_OK so the calling screen
 * learns it succeeded.
 */
package com.selretix.activity.order;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/**
 * 评价提交成功：详情页收到 RESULT_OK 后重新加载订单
 */
class CommentCallback extends ApiCallback {
	final EvaluationOrderActivity activity;
	final String memberId;

	CommentCallback(EvaluationOrderActivity activity, String memberId) {
		this.activity = activity;
		this.memberId = memberId;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast("评价成功");
		activity.setResult(EvaluationOrderActivity.RESULT_OK);
		activity.finish();
	}
}
