package com.selretix.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Advert positions by group code; the answer holds one entry per group (AdvertResp).
 */
public class AdvertApi {

	/** groups: one group code, or several separated by commas. */
	public static void loadAdverts(String groups, Context context, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("group_codes", groups);
		ApiClient.request("selretix.app.advert.list", params, context, callback);
	}

	public static void requestAdverts(String groups, Context context, ApiCallback callback) {
		loadAdverts(groups, context, callback);
	}

	public static void getAdvert(String group, Context context, ApiCallback callback) {
		loadAdverts(group, context, callback);
	}

	public static void requestAdvert(String group, Context context, ApiCallback callback) {
		loadAdverts(group, context, callback);
	}
}
