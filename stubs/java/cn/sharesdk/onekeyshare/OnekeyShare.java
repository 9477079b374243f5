// Stand-in for ShareSDK's OnekeyShare: takes the share and shows nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
	public void setNotification(int icon, String title) {}
	public void setText(String text) {}
	public void setSite(String site) {}
	public void setSiteUrl(String siteUrl) {}
	public void setSilent(boolean silent) {}
	public void setTitle(String title) {}
	public void setTitleUrl(String titleUrl) {}
	public void setImageUrl(String imageUrl) {}
	public void setUrl(String url) {}
	public void setPlatform(String platform) {}
	public void disableSSOWhenAuthorize() {}
	/**
	 * The callback is dropped here, while ShareSDK reports each share's outcome to it.
	 */
	public void setCallback(PlatformActionListener callback) {}
	public void show(Context context) {}
}
