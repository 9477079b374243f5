/*
 * Merges one page from the server into the local message table, then rebuilds the shown list from
 * that table and advances the page. Before each message is saved, the read time of any stored copy
 * is carried over, so read marks are not lost. onFinish ends the pull-to-refresh and shows the
 * empty view when nothing is listed.
 */
package com.selretix.activity.message;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.selretix.net.ApiCallback;
import com.selretix.vo.response.MessageListResp.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the server's page in the local table, then shows every kept row up to that page, so
 * read marks made here stay.
 */
class MessageLoadCallback extends ApiCallback {
	final SysMsgActivity activity;
	final boolean clear;
	final Map<String, Object> queryMap;

	MessageLoadCallback(SysMsgActivity activity, boolean clear, Map<String, Object> queryMap) {
		this.activity = activity;
		this.clear = clear;
		this.queryMap = queryMap;
	}

	@Override
	public void onSuccess(String json) {
		JSONArray rows = JSON.parseObject(json).getJSONArray("system_messages");
		int page = activity.request.getPage_no();
		int size = activity.request.getPage_size();
		// A missing system_messages array is treated as an empty page.
		for (int i = 0; rows != null && i < rows.size(); i++) {
			Message message = rows.getJSONObject(i).getJSONObject("system_message").toJavaObject(Message.class);
			// queryMap is copied so that adding the id for this lookup leaves the filter for the
			// final query unchanged.
			Map<String, Object> key = new HashMap<String, Object>(queryMap);
			key.put(Message.MESSAGE_ID, message.getMessage_id());
			List<Message> kept = activity.messageDao.queryMessages(1, 1, key);
			if (!kept.isEmpty()) {
				message.setRead_time(kept.get(0).getRead_time());
			}
			// Purpose and member are set so the saved row matches the filter used to read it back.
			message.setPurpose((String) queryMap.get(Message.PURPOSE));
			message.setMember_id(activity.memberId);
			activity.messageDao.save(message);
		}
		activity.messages.clear();
		// Reads pages 1 to page as one block of page*size rows; for example, page 2 with size 20
		// shows up to 40 rows.
		activity.messages.addAll(activity.messageDao.queryMessages(1, page * size, queryMap));
		activity.adapter.notifyDataSetChanged();
		// Both the activity counter and the request advance, so the next pull-up asks for the
		// following page.
		activity.pageNo = page + 1;
		activity.request.setPage_no(page + 1);
	}

	@Override
	public void onFinish() {
		activity.listView.onRefreshComplete();
		activity.emptyView.setVisibility(activity.messages.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
