/*
 * Handles taps from the shop page's header and top bar, and also the buttons of the contact dialog
 * it builds, because that dialog is given the activity's clickListener, which is this listener.
 * Header actions open category or full goods lists for the loaded store, show the activity or
 * coupon popups, add a favourite, or list goods from the store through ShopActivity's static
 * helpers. Several of them need storeInfo, which is null until shop data has been loaded. The four
 * cases that end in break reach the dismiss of the contact dialog after the switch; every other
 * case returns first.
 */
package com.selretix.activity.supplycenter;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.selretix.R;
import com.selretix.activity.search.SearchActivity;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.StringUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.UtilsDialog;

class ShopActivity$ViewOnClickListener implements View.OnClickListener {

	final ShopActivity activity;

	ShopActivity$ViewOnClickListener(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.categoryButton:
			// Without store data the category screen cannot get member and store ids, so a toast
			// is shown instead.
			if (activity.storeInfo != null) {
				Intent categoryintent = new Intent(activity,
						GoodsCategory.class);
				categoryintent.putExtra("member_id",
						activity.storeInfo.getFk_member_id());
				categoryintent.putExtra("store_id", activity.storeInfo.getId());
				activity.startActivity(categoryintent);
				return;
			}
			ToastUtils.showToast("未获取到店铺信息，无法查看商品分类");
			return;
		case R.id.contactButton:
			// The message is built from the contact strings at tap time. bindStoreInfo has already
			// turned missing values into "", so they show as blank rather than "null".
			activity.contactDialog = UtilsDialog
					.buildCustomDialog(
							activity.context,
							"联系方式",
							"联系电话：" + activity.contactPhone + "\nQQ："
									+ activity.contactQq + "\n微信："
									+ activity.contactWeixin, "复制微信号",
							"复制QQ", "联系电话", activity.clickListener, 3, true);
			activity.contactDialog.show();
			return;
		case R.id.shop_categray_prompt_no:
			// Places a call straight to the stored contact phone through ACTION_CALL and a tel:
			// URI.
			Intent callPhoneIntent = new Intent(
					Intent.ACTION_CALL, Uri.parse("tel:"
							+ activity.contactPhone));
			activity.startActivity(callPhoneIntent);
			break;
		case R.id.shop_categray_prompt_yes:
			// The clip is kept on the activity and then set as the primary clip, so the WeChat ID
			// can be pasted elsewhere.
			activity.clipData = ClipData.newPlainText("simple text",
					activity.contactWeixin);
			activity.clipboardManager.setPrimaryClip(activity.clipData);
			Toast.makeText(activity.context, "已复制到剪贴板", Toast.LENGTH_SHORT)
					.show();
			break;
		// Does nothing itself; the break leads to the dismiss after the switch.
		case R.id.cancelConctactButton:
			break;
		case R.id.center_button:
			activity.clipData = ClipData.newPlainText("simple text",
					activity.contactQq);
			activity.clipboardManager.setPrimaryClip(activity.clipData);
			Toast.makeText(activity.context, "已复制到剪贴板", Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.allGoodsLayout:
			// Unlike the category button, this case ignores the tap silently when store data is
			// missing.
			if (activity.storeInfo == null) {
				return;
			}
			Intent intent = new Intent(activity.context,
					GoodsCategoryListActivity.class);
			intent.putExtra("member_id", activity.storeInfo.getFk_member_id());
			intent.putExtra("store_id", activity.storeInfo.getId());
			// "is_all" tells GoodsCategoryListActivity to show every item in the store rather than
			// one category.
			intent.putExtra("is_all", true);
			activity.startActivity(intent);
			return;
		case R.id.activityLayout:
			ShopActivity.showActivityPopup(activity);
			return;
		case R.id.couponLayout:
			// loadCoupons shows cached coupons first when it has them, and always asks the network
			// as well.
			ShopActivity.loadCoupons(activity, String.valueOf(activity.shopId));
			return;
		case R.id.favoriteLayout:
			// Only the exact value "0" adds a favourite. Any other value, null included, shows the
			// already-favourited toast.
			if ("0".equals(activity.isFavorite)) {
				ShopActivity.addFavorite(activity, activity.shopId,
						activity.storeInfo.getStore_name(),
						activity.storeInfo.getStore_logo());
				return;
			}
			ToastUtils.showToast("已收藏");
			return;
		case R.id.publishButton:
			// 判断是否有身份证
			if (StringUtils.isEmpty(PrefsUtils.getString("ID_CARD", ""))) {
				ToastUtils.showToast("亲，请先完善资料后再上架商品噢");
				return;
			}
			// The identity check above runs first, so a user without a stored ID_CARD never sends
			// the request.
			if (null != activity.storeInfo) {
				// 上架
				long proxyMemberId = activity.storeInfo.getFk_member_id();
				long proxyStoreId = activity.storeInfo.getId();
				ShopActivity.proxyShop(activity, proxyMemberId, proxyStoreId);
			}
			return;
		case R.id.right_text:
			activity.startActivity(new Intent(activity,
					SearchActivity.class));
			return;
		default:
			return;
		}
		// Contact dialog buttons close the dialog afterwards
		activity.contactDialog.dismiss();
	}
}
