/*
 * Shows the action menu for one existing store promotion, which arrives as a serialized
 * StorePromotionResult under the "promotion" extra. From here the user can preview its page, share
 * it, edit its goods or delete it. The store is fetched right after the views are set up and kept
 * in a static field that showShare needs before any share is made. Share buttons carry their
 * ShareSDK Platform as the view tag. showShare records the share with the server, opens the
 * one-key share and confirms the share id once the platform reports completion. Deleting first
 * asks for confirmation, then calls the server and, on success, returns result code 12209 and
 * closes.
 */
package com.selretix.activity.promotion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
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
import com.selretix.model.product.StorePromotionResult;
import com.selretix.model.store.Store;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.HashMap;

@ContentView(R.layout.activity_store_promotion_menu)
public class PromotionMenuActivity extends BaseActivity {

	/**
	 * Read from the intent in onCreate. onCreate and the click handlers use it without null
	 * checks, so the "promotion" extra is required.
	 */
	private StorePromotionResult storePromotionResult = null;
	/**
	 * Copied from the promotion's discount goods type; initAll compares it with 1 to decide
	 * whether the settings button shows.
	 */
	private Integer promotionGoodsType = null;
	@ViewInject(R.id.ll_preview_goods)
	private LinearLayout ll_preview_goods;
	@ViewInject(R.id.btn_promotion_setting)
	private Button btnPromotionSetting;
	@ViewInject(R.id.btn_cancel)
	private Button btnCancel;
	@ViewInject(R.id.ll_promotion_delete)
	private LinearLayout btnPromotionDelete;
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
	@ViewInject(R.id.ll_qq_weibo)
	private LinearLayout btnQQweibo;
	@ViewInject(R.id.progress)
	private ProgressBar progress;
	/**
	 * Static, so a store loaded by an earlier instance remains for later ones. Sharing is skipped
	 * silently while it is null.
	 */
	private static Store store;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		// 初始化分享
		ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY",true);
		Intent intent = getIntent();
		// getExtras() must be non-null here, since the result is dereferenced directly.
		storePromotionResult = (StorePromotionResult) intent.getExtras().getSerializable("promotion");
		// Unboxed by the == 1 comparison in initAll, so the promotion must carry a discount goods
		// type.
		promotionGoodsType = storePromotionResult.getDiscount_goods_type();
		initAll();
		// Runs after initAll. The store arrives asynchronously, so share taps made before it lands
		// do nothing.
		getStore();
	}

	private void initAll() {
		// Type 1 promotions get no settings button, so they cannot reach the goods editor from
		// this menu.
		if (promotionGoodsType == 1) {
			btnPromotionSetting.setVisibility(View.GONE);
		}
		// 设置分享平台
		btnWechat.setTag(ShareSDK.getPlatform(this, Wechat.NAME));
		// Each tag is the ShareSDK Platform that shareClick later casts back to read its name.
		btnFriendGroup.setTag(ShareSDK.getPlatform(this, WechatMoments.NAME));
		btnSinaWeibo.setTag(ShareSDK.getPlatform(this, SinaWeibo.NAME));
		btnQQspace.setTag(ShareSDK.getPlatform(this, QZone.NAME));
		btnQQ.setTag(ShareSDK.getPlatform(this, QQ.NAME));
		btnQQweibo.setTag(ShareSDK.getPlatform(this, TencentWeibo.NAME));
	}

	@OnClick( { R.id.btn_promotion_setting, R.id.btn_cancel,
		R.id.ll_promotion_delete, R.id.ll_wechat, R.id.ll_friend_group,
		R.id.ll_qq, R.id.ll_qq_zone, R.id.ll_sina_weibo,
		R.id.ll_qq_weibo, R.id.ll_preview_goods })
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle data = new Bundle();
		switch (v.getId()) {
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
		case R.id.ll_preview_goods:
			Intent intents = new Intent(this,WebViewActivity.class);
			// Without an access URL the web view receives only the title extra.
			if(storePromotionResult != null && storePromotionResult.getAccess_url() != null){
				String linkStr = null;
				// Picks "&" when the access URL already has a query string and "?" otherwise. For
				// example, "x/p/7.html" becomes "x/p/7.html?from=android&isPreview=1".
				if(storePromotionResult.getAccess_url().contains("?")){
					linkStr = "&";
				} else {
					linkStr = "?";
				}
				String shareUrl = storePromotionResult.getAccess_url();
				// 仅在开发环境下改用开发服务器地址
				if("PRO".equals("DEV")){
					if(shareUrl!=null && !"".equals(shareUrl)){
						String storeId = shareUrl.substring(12, shareUrl.indexOf(".zhanggui360"));
						String promotionId = shareUrl.substring(shareUrl.indexOf("/p/")+3, shareUrl.indexOf(".html"));
						if(storeId!=null && !"".equals(storeId) && promotionId!=null && !"".equals(promotionId)){
							shareUrl = "http://open.promo.example/selretix-wap/promotion-"+promotionId+"/promotionView.do?stord_id="+storeId;
						}
					}
				}
				data.putString("url", shareUrl+linkStr+"from=android"+"&isPreview=1");
			}
			data.putString("title", "预览折扣");
			intents.putExtras(data);
			startActivity(intents);
			break;
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.ll_qq_zone:
			shareClick(v);
			break;
		case R.id.ll_qq_weibo:
			shareClick(v);
			break;
		case R.id.ll_promotion_delete:
			deletePromotionEvent(); 
			break;
		case R.id.btn_promotion_setting:
			intent.setClass(this, PromotionEditGoodsActivity.class);
			// Sends the promotion id together with isEdit=true so the goods editor receives this
			// promotion as an edit.
			data.putLong("promotion_id", storePromotionResult.getPromotion_id());
			data.putBoolean("isEdit", true);
			intent.putExtras(data);
			startActivityForResult(intent, 12209);
			// The menu closes immediately after launching the editor.
			finish();
			break;
		default:
			break;
		}
	}
	private void getStore() {
		ShopIntf.getStore(this, new XRequestCallBack() {			
			@Override
			public void onSuccess(JSONObject json) {
				// Overwrites the static store shared by all instances of this class.
				store = json.getObject("store", Store.class);
			}
			
			@Override
			public void onFailure(int errorCode, String msg) {
				// A failed store load is reported as a share failure, since only sharing needs the
				// store.
				SysUtils.ToastShort("分享失败");
			}
		});
	}
	/**
	 * 删除这项促销
	 */
	private void deletePromotionEvent() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("您确定删除选定的秘密折扣吗？");
		builder.setTitle("提示信息");
		// Only the positive button starts the server deletion; the negative one just closes the
		// dialog.
		builder.setPositiveButton(getString(R.string.app_ok), 
				new android.content.DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				deletePromotion();
			}
		});
		builder.setNegativeButton(getString(R.string.app_cancel), 
				new android.content.DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss(); 
			}
		});
		builder.create().show();
		
	}

	/**
	 * 删除进行中的折扣
	 */
	public void deletePromotion() {
		// 显示加载进度条
		SysUtils.beginLoading(progress);
		// The numeric promotion id is sent as its string form.
		ProductIntf.deletePromotion(String.valueOf(storePromotionResult.getPromotion_id()), this, new XRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				// The server reports the outcome in is_success. Only true sets result code 12209
				// for the caller and closes the menu; false just shows a failure toast.
				Boolean resultFlag = json.getBoolean("is_success");
				if (resultFlag) {
					SysUtils.ToastShort("成功删除折扣");
					setResult(12209);
					finish();
				} else {
					SysUtils.ToastShort("删除折扣失败");
				}
			}

			// Hides the progress bar that deletePromotion showed before sending the request.
			@Override
			public void onFinish() {
				// 销毁加载进度条
				SysUtils.endLoading(progress);
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				SysUtils.ToastShort("删除折扣失败");
			}
		});
	}
	/** 分享逻辑 */
	private void shareClick(View v){
		Object tag = v.getTag();
		if (tag != null) {
			// This menu has no SMS button, so every tag reaching here is a Platform and is cast
			// directly.
			if(TextUtils.isEmpty(storePromotionResult.getAccess_url())){
				SysUtils.ToastShort("分享的链接为空");
			}else{
				showShare(true, ((Platform) tag).getName());
			}
		}
	}

	/**
	 * 分享
	 * 
	 * @param silent
	 * @param platform
	 */
	private void showShare(boolean silent, final String platform) {
		// Nothing happens, not even a toast, until the store has loaded.
		if(store!=null){
			OnekeyShare oks = new OnekeyShare();
			// Records the share with the server before the share UI opens. A null result stops
			// here with a failure toast.
			MessageShareResult shareResult = ShopIntf.share("1", String.valueOf(storePromotionResult.getPromotion_id()), platform);
			if(shareResult == null){
				SysUtils.ToastShort("分享失败");
			}else{
				// Kept final so the completion callback can pass it to shareConfirm.
				final String shareId = shareResult.getShareId();
				String shareUrl = shareResult.getShareUrl();
				// 仅在开发环境下改用开发服务器地址
				if("PRO".equals("DEV")){
					if(shareUrl!=null && !"".equals(shareUrl)){
						String storeId = store.getStore_id();
						String promotionId = shareId;
						if(storeId!=null && !"".equals(storeId) && promotionId!=null && !"".equals(promotionId)){
							shareUrl = "http://open.promo.example/selretix-wap/promotion-"+promotionId+"/promotionView.do?stord_id="+storeId;
						}
					}
				}
				// A null or empty share URL from the server ends in the failure toast instead of
				// opening the share UI.
				if(shareUrl!=null && !"".equals(shareUrl)){
					// 分享时Notification的图标和文字
					oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
					// 分享文本，微博类平台附带链接
					if("TencentWeibo".equals(platform)||"SinaWeibo".equals(platform)){
						oks.setText(store.getStore_name()+"   "+shareUrl);
					}else{
						oks.setText(store.getStore_name());
					}
					// Site and title both use the store name followed by a fixed
					// promotion-activity suffix.
					oks.setSite(store.getStore_name()+"店铺促销活动");
					oks.setSiteUrl(shareUrl);
					// 是否直接分享
					oks.setSilent(silent);
					// 标题
					oks.setTitle(store.getStore_name()+"店铺促销活动");
					// 标题链接
					oks.setTitleUrl(shareUrl);
					String storeLogoUrl = store.getStore_logo_rsurl();
					// Falls back to a fixed default logo image when the store has no logo URL.
					if(storeLogoUrl == null || "".equals(storeLogoUrl)){
						oks.setImageUrl("http://img.promo.example/p/mall/v1.1/m/images/logo.png");
					} else {
						oks.setImageUrl(store.getStore_logo_rsurl());
					}
					oks.setUrl(shareUrl);
					if(platform != null){
						oks.setPlatform(platform);
					}
					// 授权时不使用SSO
					oks.disableSSOWhenAuthorize();
					// 分享结果回调，分享成功后确认分享记录
					oks.setCallback(new PlatformActionListener() {
						@Override
						public void onError(Platform platform, int action,
								Throwable throwable) {
							// Toasts go through runOnUiThread because the listener is not
							// guaranteed to run on the main thread.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									SysUtils.ToastLong("分享失败");
								}
							});
						}

						@Override
						public void onComplete(Platform platform, int action,
								HashMap<String, Object> data) {

							// Confirms the recorded share with its id. The success toast shows
							// only when that confirmation succeeds.
							ShopIntf.shareConfirm(shareId, PromotionMenuActivity.this, new XRequestCallBack(){
								@Override
								public void onSuccess(JSONObject json) {
									SysUtils.ToastLong("分享成功");
								}

								@Override
								public void onFailure(int errorCode, String msg) {
								}
							});	
						}

						@Override
						public void onCancel(Platform platform, int action) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									SysUtils.ToastLong("取消分享");
								}
							});
						}
					});
					// 启动分享GUI
					oks.show(this);
				}else{
					SysUtils.ToastShort("分享失败");
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// 将回调转发给指定请求码的Activity
		if (requestCode == 12201 && resultCode == 12201) {
			// Hands the same result code and data on to this activity's caller, then closes the
			// menu.
			setResult(12201, intent);
			finish();
		}
	}
}
