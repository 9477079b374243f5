/*
 * Handles the hot words for one search type. Each entry is parsed and replaces the local
 * dictionary rows for the filter's purpose. The on-screen list changes only while that type is
 * still selected.
 */
package com.selretix.activity.search;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.selretix.net.ApiCallback;
import com.selretix.vo.response.DictionaryResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 热词：存入本地字典并刷新（类别已切换时只存不显示）
 */
class DictionaryCallback extends ApiCallback {
	final SearchActivity activity;
	final int type;
	final Map<String, Object> filter;

	DictionaryCallback(SearchActivity activity, int type, Map<String, Object> filter) {
		this.activity = activity;
		this.type = type;
		this.filter = filter;
	}

	@Override
	public void onSuccess(String json) {
		JSONArray rows = JSON.parseObject(json).getJSONArray("dictionarys");
		List<DictionaryResp.Dictionary> items = new ArrayList<DictionaryResp.Dictionary>();
		// A missing dictionarys array gives an empty list, which still replaces the stored words.
		for (int i = 0; rows != null && i < rows.size(); i++) {
			items.add(rows.getJSONObject(i).getObject("dictionary", DictionaryResp.Dictionary.class));
		}
		activity.dictionaryDb.replace((String) filter.get("purpose"), items);
		// If the user has switched types, for example type 1 words arriving while the tag is "0",
		// the words are stored but not shown.
		if (String.valueOf(type).equals(activity.categoryText.getTag())) {
			activity.hotItems.clear();
			activity.hotItems.addAll(items);
			activity.hotAdapter.notifyDataSetChanged();
		}
	}
}
