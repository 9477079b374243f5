// Stand-in for the Weibo SDK's WeiboAuthListener.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public interface WeiboAuthListener {
	void onComplete(Bundle values);

	void onWeiboException(Exception e);

	void onCancel();
}
