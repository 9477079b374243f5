/*
 * Shows the screen reached after a store promotion is saved, where the user can preview the
 * promotion page, share it to social platforms or by SMS, or go on to the promotion list. On
 * creation it reads a promotion id from the intent extras and fetches that promotion. Only after
 * that succeeds does it fetch the store into a static field, and both must be present before a
 * share goes ahead. Each share button carries its ShareSDK Platform, or the string "SMS", as its
 * view tag, and shareClick reads that tag to pick the target. showShare records the share with the
 * server to get a share id and URL, then confirms that id once the platform reports success.
 */
package com.selretix.activity.promotion;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.selretix.model.product.StroePromotion;
import com.selretix.model.store.Store;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.HashMap;

/**
 * 确认店铺促销商品
 */
@ContentView(R.layout.activity_store_promotion_edit_success)
public class PromotionEditSuccessActivity extends BaseActivity {

	
	/**
	 * Set by the promotion request's success callback and null until then. Both preview and
	 * sharing check it before use.
	 */
	private StroePromotion storePromotion = null;
	@ViewInject(R.id.ll_preview_goods)
	private LinearLayout ll_preview_goods;
	@ViewInject(R.id.ll_wechats)
	private LinearLayout btnWechat;
	@ViewInject(R.id.ll_friend_groups)
	private LinearLayout btnFriendGroup;
	@ViewInject(R.id.ll_sina_weibos)
	private LinearLayout btnSinaWeibo;
	@ViewInject(R.id.ll_qq_zones)
	private LinearLayout btnQQspace;
	@ViewInject(R.id.ll_qqs)
	private LinearLayout btnQQ;
	@ViewInject(R.id.ll_qq_weibos)
	private LinearLayout btnQQweibo;
	@ViewInject(R.id.btn_finish)
	private Button btnFinish;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.send_sms)
	private LinearLayout sendSMS;
	/**
	 * Static, so a store fetched by one instance stays visible to later instances of this
	 * activity. showShare does nothing while it is null.
	 */
	private static Store store;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AndroidApplication.Instance().addActivity(this);
		// Fills the @ViewInject fields. It must run before initVeiw touches them, or those fields
		// would still be null.
		ViewUtils.inject(this);
		// ShareSDK is initialised before initVeiw asks it for the Platform objects used as button
		// tags.
		ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY",true);
		initVeiw();
		
		Intent intent = getIntent();
		try {
			// Bundle.getLong returns 0 when the key is missing, so a promotion id of 0 is
			// requested in that case. A missing extras bundle throws instead, and the catch below
			// skips loading altogether.
			Long promition = intent.getExtras().getLong("promotion_id");
			getPromotion(promition);
		} catch (Exception e) {
		}
	}
	
	/**
	 * 获取促销信息
	 */
	private void getPromotion (Long promotion_id) {
		
		String promotionId = String.valueOf(promotion_id);
		String promotionCode = null;
		
		// Only the id is filled in; the code argument is passed as null.
		ProductIntf.getPromotion(promotionCode, promotionId,this, new XRequestCallBack() {

			@Override
			public void onSuccess(JSONObject json) {
		
				// The store request starts only after the promotion arrives. A share tapped before
				// both responses land finds store null and is dropped.
				storePromotion = json.getObject("stroe_promotion",StroePromotion.class);
				getStore();
			}

			@Override
			public void onFailure(int errorCode, String msg) {

			}

		});
	}
	private void getStore() {
		ShopIntf.getStore(this, new XRequestCallBack() {			
			@Override
			public void onSuccess(JSONObject json) {
				// Overwrites the static field shared by all instances of this class.
				store = json.getObject("store", Store.class);
			}
			
			@Override
			public void onFailure(int errorCode, String msg) {
				// A failed store load is reported as a share failure, since sharing is what needs
				// the store.
				SysUtils.ToastShort("分享失败");
			}
		});
	}
	
	/**
	 * 初始化界面
	 */
	private void initVeiw() {
		btnFinish.setVisibility(View.VISIBLE);
		btnFinish.setBackgroundColor(Color.TRANSPARENT);
		tvTitle.setText(R.string.saling_goods);
		
		// Each share button keeps its Platform in the view tag, and shareClick later casts the tag
		// back to Platform to get the platform name.
		btnWechat.setTag(ShareSDK.getPlatform(this, Wechat.NAME));
		btnFriendGroup.setTag(ShareSDK.getPlatform(this, WechatMoments.NAME));
		btnSinaWeibo.setTag(ShareSDK.getPlatform(this, SinaWeibo.NAME));
		btnQQspace.setTag(ShareSDK.getPlatform(this, QZone.NAME));
		btnQQ.setTag(ShareSDK.getPlatform(this, QQ.NAME));
		btnQQweibo.setTag(ShareSDK.getPlatform(this, TencentWeibo.NAME));
		// The SMS button is tagged with a plain string instead, which shareClick checks for before
		// it casts.
		sendSMS.setTag("SMS");
		}

	@OnClick( { R.id.ll_preview_goods, R.id.ll_wechats, R.id.ll_friend_groups,
		R.id.ll_qqs,
		R.id.ll_qq_zones, R.id.ll_sina_weibos, R.id.ll_qq_weibos,
		R.id.btn_finish, R.id.send_sms })
	private void onclick(View v) {
		Intent intent = new Intent();
		Bundle data = new Bundle();
		switch (v.getId()) {
		case R.id.ll_preview_goods:
			Intent intents = new Intent(this,WebViewActivity.class);
			// With no promotion or no access URL yet, the web view is opened with only a title and
			// no url extra.
			if(storePromotion != null && storePromotion.getAccess_url() != null){
				String linkStr = null;
				// Chooses the separator for the extra query parameters. For example, an access URL
				// "x/p/7.html" gets "?from=android&isPreview=1" appended, while "x/p?id=7" gets
				// "&from=android&isPreview=1".
				if(storePromotion.getAccess_url().contains("?")){
					linkStr = "&";
				} else {
					linkStr = "?";
				}
				String shareUrl = storePromotion.getAccess_url();
				// 仅在开发环境下改用开发服务器地址
				if("PRO".equals("DEV")){
					if(shareUrl!=null && !"".equals(shareUrl)){
						String storeId = store.getStore_id();
						String promotionId = storePromotion.getPromotion_id();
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
		case R.id.ll_wechats:
			shareClick(v);
			break;
		case R.id.ll_friend_groups:
			shareClick(v);
			break;
		case R.id.send_sms:
			shareClick(v);
			break;
		case R.id.ll_qqs:
			shareClick(v);
			break;
		case R.id.ll_qq_zones:
			shareClick(v);
			break;
		case R.id.ll_sina_weibos:
			shareClick(v);
			break;
		case R.id.ll_qq_weibos:
			shareClick(v);
			break;
		case R.id.btn_finish:
			// Opens the promotion list without finishing this screen.
			intent = new Intent(this, PromotionActivity.class);
			startActivity(intent);
			break;
		}
	}
	/**
	 * 分享逻辑
	 * @param v
	 */
	private void shareClick(View v){
		Object tag = v.getTag();
		if (tag != null) {
			// Sharing needs a non-empty access URL on the loaded promotion. Until the promotion
			// request succeeds, every share button only shows the empty-link toast.
			if(storePromotion == null || TextUtils.isEmpty(storePromotion.getAccess_url())){
				SysUtils.ToastShort("分享的链接为空");
			}else{
				// The SMS case must be handled before the cast below, because its tag is a String,
				// not a Platform, and the cast would throw.
				if ("SMS".equals(tag)) {
					showShare(true, "SMS");
					return;
				}
				showShare(true, ((Platform) tag).getName());
			}
		}
	}
	/**
	 * 用分享SDK进行分享
	 * 
	 * @param silent
	 * @param platform
	 */
	private void showShare(boolean silent, final String platform) {
		// Returns without any message when the store has not loaded yet.
		if(store == null){
			return;
		}
		OnekeyShare oks = new OnekeyShare();
		// 记录分享信息
		MessageShareResult shareResult = ShopIntf.share("1", String.valueOf(storePromotion.getPromotion_id()), platform);
	
		// ShopIntf.share returns the recorded share directly rather than through a callback. A
		// null result aborts the share with a failure toast.
		if(shareResult == null){
			SysUtils.ToastShort("分享失败");
		}else{
			// Kept final so the completion callback can send it back through shareConfirm.
			final String shareId = shareResult.getShareId();
			String shareUrl = shareResult.getShareUrl();
			// 仅在开发环境下改用开发服务器地址
			if("PRO".equals("DEV")){
				if(shareUrl!=null && !"".equals(shareUrl)){
					String storeId = store.getStore_id();
					String promotionId = storePromotion.getPromotion_id();
					if(storeId!=null && !"".equals(storeId) && promotionId!=null && !"".equals(promotionId)){
						shareUrl = "http://open.promo.example/selretix-wap/promotion-"+storePromotion.getPromotion_id()+"/promotionView.do?stord_id="+storeId;
					}
				}
			}
			// A null or empty share URL from the server skips both SMS and platform sharing and
			// ends in the failure toast at the bottom.
			if(shareUrl!=null && !"".equals(shareUrl)){
				if("SMS".equals(platform)){
					// The smsto: URI carries no number, so the messaging app opens with the
					// recipient blank and the store name and link prefilled as the body.
					Uri smsToUri = Uri.parse("smsto:");
					Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
					String smsBody = "店铺名称："+ store.getStore_name()+"   "+"店铺链接："+shareUrl;
					intent.putExtra("sms_body", smsBody);
					startActivity(intent);
				}else{
					// 分享时Notification的图标和文字
					oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
					// 分享文本，微博类平台附带链接
					if("TencentWeibo".equals(platform)||"SinaWeibo".equals(platform)){
						oks.setText(store.getStore_name()+"   "+shareUrl);
					}else{
						oks.setText(store.getStore_name());
					}
					oks.setSite(store.getStore_name());
					oks.setSiteUrl(shareUrl);
					// 是否直接分享
					oks.setSilent(silent);
					// 标题
					oks.setTitle(getString(R.string.app_name));
					// 标题链接
					oks.setTitleUrl(shareUrl);
					// Falls back to a fixed default logo image when the store has no logo URL.
					String storeLogoUrl = store.getStore_logo_rsurl();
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
							// Toasts are posted through runOnUiThread because the listener is not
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
							// 分享成功的回调

							ShopIntf.shareConfirm(shareId, PromotionEditSuccessActivity.this, new XRequestCallBack(){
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
							// 取消分享
							runOnUiThread(new Runnable() {
								public void run() {
									SysUtils.ToastLong("取消分享");
								}
							});
						}

					});

					// 启动分享GUI
					oks.show(this);
				}
			}else{
				SysUtils.ToastShort("分享失败");
			}		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// 将回调转发给指定请求码的Activity
		if (requestCode == 12201 && resultCode == 12201) {
			// Hands the same result code and data on to this activity's caller, then closes this
			// screen.
			setResult(12201, intent);
			finish();
		}
	}

}
