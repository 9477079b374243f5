package com.selretix.intf;

import android.content.Context;

import com.selretix.xutils.XRequestCallBack;

import java.util.TreeMap;

/**
 * 内容管理接口
 * @category 内容管理
 */
public class CmsIntf {

	/**
	 * 获取商城首页信息<br>
	 */
	public static void getIndexContent(Context mContext,XRequestCallBack requestCallBack) {
		// Empty but mutable: SelretixClient puts the method, token, timestamp and signature into
		// it.
		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		SelretixClient.invoke("selretix.cms.app.index",
				apiparamsMap,mContext,requestCallBack);

	}

}
