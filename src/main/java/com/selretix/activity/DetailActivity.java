/*
 * Base activity for detail screens that adds sharing. recordShareUser and recordShareProduct store
 * itemId and groupId. shareToWeibo then either sends a share record at once when the stored access
 * token is valid, or starts SSO authorization. The authorization result comes back through
 * onActivityResult, which forwards it to the SsoHandler created in onCreate. The class also keeps
 * a tab-visibility flag that is applied in onCreate, a static deep-link flag, and a helper that
 * turns a content URI into a File.
 */
package com.selretix.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.selretix.common.TokenStore;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.io.File;

public class DetailActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (tabsEnabled) {
			setTabsEnabled(true);
		} else {
			setTabsEnabled(false);
		}
		// shareToWeibo needs this handler, so it may only be called after onCreate.
		ssoHandler = new SsoHandler(DetailActivity.this, authInfo);
	}
	
	public final void setItemId(long itemId) {
		this.itemId = itemId;
	}
	
	public final void setGroupId(long groupId) {
		this.groupId = groupId;
	}
	
	/**
	 * Stores a member id in itemId, which shareToWeibo later sends.
	 */
	public final void recordShareUser(long memberId) {
		setItemId(memberId);
	}

	public final void recordShareProduct(long productId) {
		setGroupId(productId);
	}

	/**
	 * reportShare and shareQrCode both start the same share flow.
	 */
	public final void reportShare(byte shareType, long shareId) {
		shareToWeibo(shareType, shareId);
	}

	public final void shareQrCode(byte shareType, long shareId) {
		shareToWeibo(shareType, shareId);
	}
	
	public final void setTabsEnabledFlag(boolean enabled) {
		this.tabsEnabled = enabled;
	}

	/**
	 * Only stores the flag, which onCreate applies through setTabsEnabled. A call made after
	 * onCreate has already run does not change the tabs.
	 */
	@Override
	public void setBottomMenuVisible(boolean visible) {
		setTabsEnabledFlag(visible);
	}
	
	long itemId;
	
	long groupId;
	
	private boolean tabsEnabled = false;
	
	/**
	 * Static, so the value is shared by every instance in the process.
	 */
	private static boolean deepLink = false;

	public static boolean isDeepLink() {
		return deepLink;
	}

	public static void setDeepLink(boolean deepLink) {
		DetailActivity.deepLink = deepLink;
	}

	/**
	 * 通过 URI 获取文件
	 */
	public final File getFileFromUri(Uri uri) {
		// Requests only the DATA column and returns the path from the first row.
		// getColumnIndexOrThrow throws IllegalArgumentException when the provider has no such
		// column.
		String[] proj = { MediaStore.Audio.Media.DATA };
		Cursor actualimagecursor = getContentResolver().query(uri, proj, null,
				null, null);
		int actual_image_column_index = actualimagecursor
				.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
		actualimagecursor.moveToFirst();
		String img_path = actualimagecursor
				.getString(actual_image_column_index);
		actualimagecursor.close();
		File file = new File(img_path);
		return file;
	}
	
	private SsoHandler ssoHandler;
	
	Oauth2AccessToken accessToken;
	
	/**
	 * Remember the type and id of the most recent share request, whichever branch below it takes.
	 */
	byte lastShareType;
	long lastShareId;
	
	public final void shareToWeibo(byte shareType, long shareId) {
		accessToken = TokenStore.getToken(DetailActivity.this);
		lastShareType = shareType;
		lastShareId = shareId;
		// With a valid session the record is sent straight away with itemId, groupId and type code
		// 4. Otherwise authorization runs first, and its listener gets this activity.
		if(accessToken != null && accessToken.isSessionValid()) {
			//发送分享记录
			sendShareRecord(itemId, groupId, "\u65b0\u6d6a\u5fae\u535a\u5206\u4eab", 
					4, shareType, lastShareId);
		} else {
			ssoHandler.authorize(new ShareAuthListener(DetailActivity.this));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SSO 授权回调
		// 重要：发起 SSO 登陆的 Activity 必须重写 onActivityResult
		if(ssoHandler != null && data != null) {
		    // Results that carry no Intent are not forwarded to the handler.
		    ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
