/*
 * Handles clicks in the goods share dialog: each of the six share targets calls the adapter's
 * listener and closes the dialog, while cancel and the prompt's no button only close it.
 */
package com.selretix.adapter;

import android.view.View;

import com.selretix.R;

class GoodsManageListingAdapter$ShareDialogClickListener implements View.OnClickListener {
	final GoodsManageListingAdapter adapter;

	GoodsManageListingAdapter$ShareDialogClickListener(GoodsManageListingAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_wechat_moment:
				// onAction takes no argument, so the listener cannot tell which of the six targets
				// was tapped.
				if (adapter.listener != null) {
					adapter.listener.onAction();
				}
				// Here the dialog is dismissed without a null check, so it must exist whenever
				// these targets can be clicked; the cancel case below checks first.
				adapter.dialog.dismiss();
				break;
			case R.id.tv_wechat_friend:
				if (adapter.listener != null) {
					adapter.listener.onAction();
				}
				adapter.dialog.dismiss();
				break;
			case R.id.tv_sina:
				if (adapter.listener != null) {
					adapter.listener.onAction();
				}
				adapter.dialog.dismiss();
				break;
			case R.id.tv_qzone:
				if (adapter.listener != null) {
					adapter.listener.onAction();
				}
				adapter.dialog.dismiss();
				break;
			case R.id.tv_qq_friend:
				if (adapter.listener != null) {
					adapter.listener.onAction();
				}
				adapter.dialog.dismiss();
				break;
			case R.id.tv_qq_wb:
				if (adapter.listener != null) {
					adapter.listener.onAction();
				}
				adapter.dialog.dismiss();
				break;
			case R.id.tv_cancel:
			case R.id.shop_categray_prompt_no:
				if (adapter.dialog != null && adapter.dialog.isShowing()) {
					adapter.dialog.dismiss();
				}
				break;
			default:
				break;
		}
	}
}
