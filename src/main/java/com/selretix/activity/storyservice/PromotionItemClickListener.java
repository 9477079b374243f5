/*
 * When a promotion row is tapped, records its index and opens an action menu whose items go to the
 * activity's clickListener.
 */
package com.selretix.activity.storyservice;

import android.view.View;
import android.widget.AdapterView;

import com.selretix.R;
import com.selretix.utils.UtilsDialog;
import com.selretix.vo.PromotionMsRespModel;

/** A promotion's actions: edit goods, delete, share, copy the link. */
class PromotionItemClickListener implements AdapterView.OnItemClickListener {
	final PromotionMsActivity activity;

	PromotionItemClickListener(PromotionMsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Header and other non-promotion rows fail the instanceof check and are ignored.
		if (!(item instanceof PromotionMsRespModel.StorePromotionList)) {
			return;
		}
		// indexOf maps the adapter item back to its index in promotions, so the header offset in
		// position plays no part; it matches by equals and takes the first match.
		activity.selectedPosition = activity.promotions.indexOf(item);
		activity.actionDialog = UtilsDialog.menu(activity,
				new String[] { "编辑商品", "删除", "微信好友", "微信朋友圈", "QQ好友", "QQ空间", "复制链接", "取消" },
				new int[] { R.id.item_action, R.id.item_del, R.id.share_way_email, R.id.share_way_facebook,
						R.id.share_way_others, R.id.share_way_twitter, R.id.share_way_link, R.id.not_share },
				activity.clickListener);
		activity.actionDialog.show();
	}
}
