/*
 * Dispatches row button messages from the distributed product list. arg1 carries the row and is
 * stored as currentPosition for later menu actions. what 0 toggles the row's selection, 1 opens
 * the more menu, and any other value opens the share menu; both menus are wired to the activity's
 * clickListener.
 */
package com.selretix.activity.storyservice;

import android.os.Handler;
import android.os.Message;

import com.selretix.R;
import com.selretix.utils.UtilsDialog;
import com.selretix.vo.ProxyProductList;

/** Row buttons of the distributed products: 0 tick in select mode, 1 more menu, 2 share menu. */
class MessageHandler extends Handler {
	final DistributionListActivity activity;

	MessageHandler(DistributionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Set for every message, so a menu item picked later, such as cancelling distribution
		// through AddProxyProductCallback, acts on this row.
		activity.currentPosition = msg.arg1;
		if (msg.what == 0) {
			// arg1 indexes productList directly, while ListView click positions count the header
			// rows.
			ProxyProductList item = activity.productList.get(msg.arg1);
			item.proxy_product_list.select = !item.proxy_product_list.select;
			if (item.proxy_product_list.select) {
				activity.selectedProducts.add(item);
			} else {
				activity.selectedProducts.remove(item);
			}
			// In select mode the count text shows how many rows are selected, not the total.
			activity.countText.setText("已选择" + activity.selectedProducts.size() + "条数据");
			activity.productAdapter.notifyDataSetChanged();
		} else if (msg.what == 1) {
			activity.moreDialog = UtilsDialog.menu(activity, new String[] { "取消分销", "取消" },
					new int[] { R.id.moreBtn, R.id.btn_cancel }, activity.clickListener);
			activity.moreDialog.show();
		} else {
			activity.shareMenuDialog = UtilsDialog.menu(activity,
					new String[] { "微信好友", "微信朋友圈", "QQ好友", "QQ空间", "二维码", "复制链接", "取消" },
					new int[] { R.id.wechat_share, R.id.wechat_circle, R.id.qq, R.id.qq_space, R.id.code_share, R.id.copy_link,
							R.id.list_close }, activity.clickListener);
			activity.shareMenuDialog.show();
		}
	}
}
