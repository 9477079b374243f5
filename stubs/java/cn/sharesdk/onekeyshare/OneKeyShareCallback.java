// Stand-in for ShareSDK's OneKeyShareCallback.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.PlatformActionListener;

public abstract class OneKeyShareCallback implements PlatformActionListener {
}
