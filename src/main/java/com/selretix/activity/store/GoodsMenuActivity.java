/*
 * Shows an action menu for one store item received as the serialized "goods" extra, from which the
 * user can share it, copy its link, preview it, open its QR code, edit it or delete it. onCreate
 * injects the views, tags each of the five share rows with its ShareSDK Platform, and then reads
 * the extras, which fill the goods field that every action uses. Sharing and link copying first
 * request a share record from ShopIntf.share, use the URL it returns, and later report that
 * record's id back through ShopIntf.shareConfirm. Edit and delete end this screen with result
 * codes 12202 and 201 for the caller.
 */
package com.selretix.activity.store;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OneKeyShareCallback;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.activity.WebViewActivity;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ProductIntf;
import com.selretix.intf.ShopIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.others.MessageShareResult;
import com.selretix.model.product.StoreGoodsResult;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.HashMap;

@SuppressWarnings("deprecation")
@ContentView(R.layout.activity_goods_menu)
public class GoodsMenuActivity extends BaseActivity {

	@ViewInject(R.id.ll_wechat)
	private LinearLayout btnWechat;
	@ViewInject(R.id.ll_friend_group)
	private LinearLayout btnFriendGroup;
	@ViewInject(R.id.ll_sina_weibo)
	private LinearLayout btnSinaWeibo;
	@ViewInject(R.id.ll_qq_space)
	private LinearLayout btnQQspace;
	@ViewInject(R.id.ll_qq)
	private LinearLayout btnQQ;
	@ViewInject(R.id.ll_copy_link)
	private LinearLayout btnCopyLink;
	@ViewInject(R.id.ll_goods_qrcode)
	private LinearLayout btnGoodsQRcode;
	@ViewInject(R.id.btn_cancel)
	private Button btnCancel;
	@ViewInject(R.id.btn_edit_goods)
	private Button btnEditGoods;
	@ViewInject(R.id.btn_delete_goods)
	private Button btnDeleteGoods;
	@ViewInject(R.id.ll_preview_goods)
	private LinearLayout btnPreviewGoods;

	@ViewInject(R.id.progress)
	private ProgressBar progress;

	@ViewInject(R.id.share_layout2)
	private LinearLayout shareLayout2;

	/**
	 * Item this menu acts on, set once in getGoodsInfo; the handlers read its id, name, picture
	 * and url fields.
	 */
	private StoreGoodsResult goods;

	/**
	 * Raw "isGetDelisting" extra; only the exact string "1" changes the layout.
	 */
	private String isGetDelisting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplication.Instance().addActivity(this);
		// Injection must run before initAll and getGoodsInfo, because both dereference the
		// annotated view fields, which stay null until this call.
		ViewUtils.inject(this);
		ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY", true);
		initAll();
		getGoodsInfo();
	}

	public void initAll() {
		// The Platform stored as each row's tag is what shareClick later reads to choose the
		// target; rows without a tag are ignored there.
		btnWechat.setTag(ShareSDK.getPlatform(this, Wechat.NAME));
		btnFriendGroup.setTag(ShareSDK.getPlatform(this, WechatMoments.NAME));
		btnSinaWeibo.setTag(ShareSDK.getPlatform(this, SinaWeibo.NAME));
		btnQQspace.setTag(ShareSDK.getPlatform(this, QZone.NAME));
		btnQQ.setTag(ShareSDK.getPlatform(this, QQ.NAME));
	}

	private void getGoodsInfo() {
		Intent intent = getIntent();
		Bundle data = intent.getExtras();
		// The launching intent must carry extras, since the bundle is used here without a null
		// check.
		goods = (StoreGoodsResult) data.getSerializable("goods");

		isGetDelisting = data.getString("isGetDelisting");

		// In this mode the edit button, the copy-link row and the second share row are hidden; any
		// other value, null included, leaves them visible.
		if ("1".equals(isGetDelisting)) {
			btnEditGoods.setVisibility(View.GONE);
			btnCopyLink.setVisibility(View.GONE);
			shareLayout2.setVisibility(View.GONE);
		}
	}

	@OnClick({ R.id.btn_goods_qrcode, R.id.btn_cancel, R.id.btn_delete_goods,
			R.id.btn_edit_goods, R.id.ll_goods_qrcode, R.id.ll_preview_goods,
			R.id.ll_qq, R.id.ll_sina_weibo, R.id.ll_qq_space,
			R.id.ll_friend_group, R.id.ll_wechat, R.id.ll_copy_link })
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle data = new Bundle();
		// The five share rows all go through shareClick, which tells them apart by the Platform
		// tag rather than by view id.
		switch (v.getId()) {
		case R.id.ll_copy_link:
			copyLink();
			break;
		case R.id.ll_wechat:
			shareClick(v);
			break;
		case R.id.ll_friend_group:
			shareClick(v);
			break;
		case R.id.ll_qq_space:
			shareClick(v);
			break;
		case R.id.ll_sina_weibo:
			shareClick(v);
			break;
		case R.id.ll_qq:
			shareClick(v);
			break;
		case R.id.ll_preview_goods:
			intent = new Intent(this, WebViewActivity.class);
			// With no item or no url, the preview still opens, but only the title extra is set.
			if ((goods != null) && (goods.url != null)) {
				String linkStr = "?";
				if (goods.url.contains("?")) {
					linkStr = "&";
				}

				data.putString("url", goods.url + linkStr + "from=android");
			}

			data.putString("title", "预览商品");

			intent.putExtras(data);
			startActivity(intent);
			break;
		case R.id.ll_goods_qrcode:
			intent.setClass(this, GoodsQRcodeActivity.class);
			data.putSerializable("goods", goods);
			intent.putExtras(data);
			startActivity(intent);
			break;
		case R.id.btn_edit_goods:
			intent.setClass(this, EditGoodsActivity.class);
			data.putSerializable("goods", goods);
			intent.putExtras(data);
			// Request code 12202 is the one onActivityResult checks before passing the edit result
			// on.
			startActivityForResult(intent, 12202);
			break;
		case R.id.btn_delete_goods:
			deleteGoodsEvent();
			break;
		case R.id.btn_cancel:
			finish();
			break;
		// The "goods" extra is added here as for the QR code row.
		case R.id.btn_goods_qrcode:
			intent.setClass(this, GoodsQRcodeActivity.class);
			data.putSerializable("goods", goods);
			intent.putExtras(data);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void copyLink() {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

		// ShopIntf.share returns its result directly, and a null result is treated as failure; the
		// copied text is the server's share URL, not goods.url.
		final MessageShareResult shareResult = ShopIntf.share("2",
				goods.store_goods_id, "复制链接");
		if (shareResult == null) {
			SysUtils.ToastShort("复制失败");
		} else {
			final String shareId = shareResult.getShareId();
			String shareUrl = shareResult.getShareUrl();

			cmb.setText(shareUrl);

			SysUtils.ToastShort("复制成功");

			// Reports the share id back after copying, and neither outcome changes the screen.
			ShopIntf.shareConfirm(shareId, this, new XRequestCallBack() {

				@Override
				public void onSuccess(JSONObject json) {

				}

				@Override
				public void onFailure(int errorCode, String msg) {

				}
			});
		}
	}

	/**
	 * Deletion happens only through the dialog's positive button; the negative button just
	 * dismisses it.
	 */
	private void deleteGoodsEvent() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage("您确定删除选定的商品吗？");
		builder.setTitle("提示信息");

		builder.setPositiveButton(getString(R.string.app_ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteGoods();
					}
				});

		builder.setNegativeButton(getString(R.string.app_cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * 删除商品
	 */
	private void deleteGoods() {
		String storeGoodsId = goods.store_goods_id;

		// The progress bar is shown here and hidden in onFinish, so it is cleared on success and
		// on failure alike.
		SysUtils.beginLoading(progress);
		ProductIntf.deleteGoods(storeGoodsId, this, new XRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				// Success requires "is_success" to be true in the response; otherwise the item is
				// kept and a failure toast is shown.
				boolean resultFlag = json.getBoolean("is_success");
				if (resultFlag) {
					SysUtils.ToastShort("成功删除商品");
					// Result 201 tells the caller that the item was deleted before this menu
					// closes.
					setResult(201);
					finish();
				} else {
					SysUtils.ToastShort("删除商品失败");
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				SysUtils.ToastShort("删除商品失败");
			}

			@Override
			public void onFinish() {
				SysUtils.endLoading(progress);
			}
		});
	}

	private void shareClick(View v) {
		Object tag = v.getTag();
		if (tag != null) {
			// The emptiness check is on goods.url, but the URL actually shared comes from the
			// server in showShare.
			if (TextUtils.isEmpty(goods.url)) {
				SysUtils.ToastShort("分享的链接为空");
			} else {
				showShare(true, ((Platform) tag).getName());
			}
		}
	}

	/**
	 * Requests a share record for the chosen platform name, fills a OnekeyShare with the item's
	 * name, picture and the returned URL, and shows it; the share id is confirmed only when the
	 * platform reports completion.
	 */
	private void showShare(boolean silent, String platform) {
		final OnekeyShare oks = new OnekeyShare();

		final MessageShareResult shareResult = ShopIntf.share("2",
				goods.store_goods_id, platform);
		if (shareResult == null) {
			SysUtils.ToastShort("分享失败");
		} else {

			final String shareId = shareResult.getShareId();
			String shareUrl = shareResult.getShareUrl();
			// A null or empty share URL ends with a failure toast, and no share sheet is shown.
			if ((shareUrl != null) && (!"".equals(shareUrl))) {
				if ("DEV".equals("PRO")) {
					if ((goods != null) && shareUrl.startsWith("http://203.0.113.10")) {
						shareUrl = (new StringBuilder())
								.append("http://203.0.113.10")
								.append("/selretix-wap/shop-")
								.append(goods.store_id).append("/product-")
								.append(goods.store_goods_id)
								.append("/shopinfoView.do").toString();
					} else if (goods != null) {
						shareUrl = (new StringBuilder())
								.append("http://open.shop.example")
								.append("/selretix-wap/shop-")
								.append(goods.store_id).append("/product-")
								.append(goods.store_goods_id)
								.append("/shopinfoView.do").toString();
					}
				}

				oks.setNotification(R.drawable.ic_launcher,
						getString(R.string.app_name));
				oks.setText(goods.store_goods_name);
				oks.setSite(getString(R.string.app_name));
				oks.setSiteUrl(shareUrl);
				oks.setSilent(silent);

				oks.setTitle(goods.store_goods_name);
				oks.setTitleUrl(shareUrl);

				oks.setImageUrl(goods.picture_rsurl);

				oks.setUrl(shareUrl);

				// Setting a platform aims the share directly at that target; with silent set to
				// true, as shareClick passes, the share runs without the editing step.
				if (platform != null) {
					oks.setPlatform(platform);
				}

				// 关闭sso授权
				oks.disableSSOWhenAuthorize();

				oks.setCallback(new OneKeyShareCallback() {

					@Override
					public void onError(Platform plat, int action, Throwable t) {
						t.printStackTrace();
						// Posted to the UI thread with runOnUiThread so the toast is shown on the
						// main thread whatever thread delivers the callback.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								SysUtils.ToastLong("分享失败");
							}
						});
					}

					@Override
					public void onComplete(Platform plat, int action,
							HashMap<String, Object> res) {
						Log.d(this.getClass().getSimpleName(), res.toString());
						// Only a completed share is confirmed, and the success toast waits for the
						// server's answer to that confirmation.
						ShopIntf.shareConfirm(shareId, GoodsMenuActivity.this,
								new XRequestCallBack() {

									@Override
									public void onSuccess(JSONObject json) {
										SysUtils.ToastLong("分享成功");
									}

									@Override
									public void onFailure(int errorCode,
											String msg) {
										SysUtils.ToastLong("分享失败");
									}
								});
					}

					@Override
					public void onCancel(Platform plat, int action) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								SysUtils.ToastLong("取消分享");
							}
						});
					}
				});

				oks.show(this);
			} else {
				SysUtils.ToastShort("分享失败");
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both the request code and the result code must be 12202; the edit result and its data
		// are then passed to this menu's caller, and the menu closes.
		if ((requestCode == 12202) && (resultCode == 12202)) {
			setResult(12202, data);
			finish();
		}
	}
}
