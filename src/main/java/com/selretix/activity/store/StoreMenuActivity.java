/*
 * Presents a store's action menu: share to chat and social platforms, copy the store link, preview
 * the store page, show its QR code, or open store settings. The Store arrives as the serializable
 * "store" extra and is passed on to the QR code and settings screens. initAll tags each share row
 * with its ShareSDK Platform, and shareClick reads that tag to pick the target. Sharing and
 * copying first ask ShopIntf.share for a share record, whose URL is what gets shared, then report
 * it with shareConfirm. A settings reply with code 12201 is handed straight back to this menu's
 * caller.
 */
package com.selretix.activity.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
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
import com.selretix.intf.ShopIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.others.MessageShareResult;
import com.selretix.model.store.Store;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.HashMap;

@ContentView(R.layout.activity_store_menu)
public class StoreMenuActivity extends BaseActivity {

	@ViewInject(R.id.btn_cancel)
	private Button btnCancel;

	@ViewInject(R.id.ll_wechat)
	private LinearLayout btnWechat;

	@ViewInject(R.id.ll_friend_group)
	private LinearLayout btnFriendGroup;

	@ViewInject(R.id.ll_sina_weibo)
	private LinearLayout btnSinaWeibo;

	@ViewInject(R.id.ll_qq_zone)
	private LinearLayout btnQQspace;

	@ViewInject(R.id.ll_qq)
	private LinearLayout btnQQ;

	@ViewInject(R.id.ll_copy_link)
	private LinearLayout btnCopyLink;

	@ViewInject(R.id.ll_preview_store)
	private LinearLayout btnPreviewStore;

	@ViewInject(R.id.ll_store_qrcode)
	private LinearLayout btnStoreQRcode;

	@ViewInject(R.id.btn_store_setting)
	private Button btnStoreSetting;

	private Store store;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 加入界面栈
		AndroidApplication.Instance().addActivity(this);
		// Injection has to happen before initAll, which dereferences the injected share rows.
		ViewUtils.inject(this);
		// ShareSDK is set up before initAll, because initAll calls ShareSDK.getPlatform.
		ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY", true);
		initAll();

		Intent intent = getIntent();
		// Copying and sharing dereference store, so the caller must put a Store under the "store"
		// extra.
		store = (Store) intent.getExtras().getSerializable("store");
	}

	/**
	 * Only these five rows get a tag, and shareClick ignores any view whose tag is null.
	 */
	public void initAll() {
		btnWechat.setTag(ShareSDK.getPlatform(this, Wechat.NAME));
		btnFriendGroup.setTag(ShareSDK.getPlatform(this, WechatMoments.NAME));
		btnSinaWeibo.setTag(ShareSDK.getPlatform(this, SinaWeibo.NAME));
		btnQQspace.setTag(ShareSDK.getPlatform(this, QZone.NAME));
		btnQQ.setTag(ShareSDK.getPlatform(this, QQ.NAME));
	}

	@OnClick({ 2131034236, 2131034616, 2131034225, 2131034226, 2131034235, 2131034229, 2131034613, 2131034230,
			2131034614, 2131034615, 2131034224 })
	public void onClick(View v) {
		// A fresh intent and bundle are made for each click, but only the preview, QR code and
		// settings cases fill them.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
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
		case R.id.ll_sina_weibo:
			shareClick(v);
			break;
		case R.id.ll_qq:
			shareClick(v);
			break;
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.ll_qq_zone:
			shareClick(v);
			break;
		case R.id.ll_preview_store:
			intent = new Intent(this, WebViewActivity.class);
			// Appends the from=android query parameter with the right separator: "shop" becomes
			// "shop?from=android", while "shop?id=5" becomes "shop?id=5&from=android".
			if (store != null) {
				if (store.getStore_url() != null) {
					String link = "?";
					if (store.getStore_url().contains("?")) {
						link = "&";
					}
					bundle.putString("url", store.getStore_url() + link + "from=android");
				}
			}
			// The title is always added, but the "url" key is only present when the store has a
			// URL.
			bundle.putString("title", "预览店铺");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.ll_store_qrcode:
			intent.setClass(this, StoreQRcodeActivity.class);
			bundle.putSerializable("store", store);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.btn_store_setting:
			intent.setClass(this, StoreSettingActivity.class);
			bundle.putSerializable("store", store);
			intent.putExtras(bundle);
			// 12201 is checked again in onActivityResult, where the settings reply is passed on.
			startActivityForResult(intent, 12201);
			break;
		}

	}

	private void copyLink() {
		ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// ShopIntf.share returns its result directly, and null is taken as failure, so nothing is
		// copied then; "3" and the label are sent unchanged.
		MessageShareResult msgResult = ShopIntf.share("3", store.getStore_id(), "复制链接");
		if (msgResult == null) {
			SysUtils.ToastShort("复制失败");
		} else {
			final String shareId = msgResult.getShareId();
			String url = msgResult.getShareUrl();
			// The clipboard gets the server-issued share URL, not the store's own URL.
			cmb.setText(url);
			SysUtils.ToastShort("复制成功");
			// The copy is confirmed to the server under its shareId, and the result of that call
			// is ignored.
			ShopIntf.shareConfirm(shareId, this, new XRequestCallBack() {

				@Override
				public void onSuccess(JSONObject response) {
				}

				@Override
				public void onFailure(int httpErrCode, String exMsg) {
				}
			});
		}

	}

	private void shareClick(View view) {
		Object obj = view.getTag();
		if (null != obj) {
			// The store's URL is only checked as a guard here; the link that is actually shared
			// comes from the server in showShare.
			if (TextUtils.isEmpty(store.getStore_url())) {
				SysUtils.ToastShort("分享的链接为空");
			} else {
				Platform plat = (Platform) obj;
				// This path always passes silent as true, and the platform name limits OnekeyShare
				// to that one platform.
				showShare(true, plat.getName());
			}

		}

	}

	private void showShare(boolean silent, String platformToShare) {
		OnekeyShare oks = new OnekeyShare();
		// The platform name becomes the share channel label, so each share asks the server for its
		// own shareId and URL.
		MessageShareResult msgResult = ShopIntf.share("3", store.getStore_id(), platformToShare);
		if (msgResult == null) {
			SysUtils.ToastShort("分享失败");
		} else {
			String shareId = msgResult.getShareId();
			String url = msgResult.getShareUrl();
			// A null URL and an empty URL both count as a failed share.
			if (url == null || "".equals(url)) {
				SysUtils.ToastShort("分享失败");
			} else {
				// 针对线上和测试环境设置不同的分享链接
				if ("DEV".equals("PRO")) {
					if (store != null) {
						if (url.startsWith("http://203.0.113.10")) {
							url = "http://203.0.113.10/selretix-wap/shop-" + store.getStore_id()
									+ "/shopView.do";
						} else {
							url = "http://open.shop.example/selretix-wap/shop-" + store.getStore_id()
									+ "/shopView.do";
						}
					}
				}
				// The text and site use the store name and the title uses the app name, while the
				// title URL, site URL and link all use the share URL.
				oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
				oks.setText(store.getStore_name());
				oks.setSite(store.getStore_name());
				oks.setSiteUrl(url);
				oks.setSilent(silent);
				oks.setTitle(getString(R.string.app_name));
				oks.setTitleUrl(url);
				String logoUrl = store.getStore_logo_rsurl();
				// A store with no logo URL shares a fixed default image instead.
				if (logoUrl == null || "".equals(logoUrl)) {
					oks.setImageUrl("http://img.shop.example/p/mall/v1.1/m/images/logo.png");
				} else {
					oks.setImageUrl(store.getStore_logo_rsurl());
				}
				oks.setUrl(url);
				if (platformToShare != null) {
					oks.setPlatform(platformToShare);
				}

				// 关闭sso授权
				oks.disableSSOWhenAuthorize();
				oks.setCallback(new PlatformActionListener() {

					@Override
					public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
						// 分享成功后，调用分享确认协议
						ShopIntf.shareConfirm(shareId, StoreMenuActivity.this, new XRequestCallBack() {
							@Override
							public void onSuccess(JSONObject responseInfo) {
								SysUtils.ToastLong("分享成功");
							}

							@Override
							public void onFailure(int httpErrCode, String exMsg) {
								SysUtils.ToastLong("分享失败");
							}
						});

					}

					@Override
					public void onError(Platform arg0, int arg1, Throwable arg2) {
						// The toast is posted through runOnUiThread so it is shown on the UI
						// thread, whichever thread delivers the callback.
						StoreMenuActivity.this.runOnUiThread(new Runnable() {
							public void run() {
								SysUtils.ToastLong("分享失败");
							}
						});

					}

					@Override
					public void onCancel(Platform arg0, int arg1) {
						StoreMenuActivity.this.runOnUiThread(new Runnable() {
							public void run() {

								SysUtils.ToastLong("取消分享");

							}
						});

					}
				});

				// 最后需要使用的，来打开分享的gridview
				oks.show(this);
			}
		}
	}

	/**
	 * startActivityForResult回调
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only the settings screen's 12201 reply is handled: its intent, which carries the updated
		// store, goes back unchanged to this menu's caller, and the menu closes. Other results are
		// ignored.
		if (requestCode == 12201
				&& resultCode == 12201) {
			setResult(12201, intent);
			finish();
		}
	}

}
