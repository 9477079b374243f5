// Stand-in for the Weibo SDK's WebpageObject.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
	public String identify, title, description, actionUrl, defaultText;

	public void setThumbImage(Bitmap bitmap) {
	}
}
