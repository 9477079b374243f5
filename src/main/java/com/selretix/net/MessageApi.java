package com.selretix.net;

import android.content.Context;

import com.selretix.vo.request.MessageListReq;

import java.util.HashMap;
import java.util.Map;

/**
 * System messages: the list (same method as the old family's MessageIntf) and read receipts.
 */
public class MessageApi {

	public static void getMessageList(MessageListReq req, Context context, ApiCallback callback) {
		ApiClient.request("selretix.message.system.list", ApiClient.toParams(req), context, callback);
	}

	public static void markMessageRead(long messageId, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("message_id", String.valueOf(messageId));
		ApiClient.request("selretix.app.message.read", params, null, callback);
	}

	/** Marks every message of the type as read for the member. */
	public static void markReadByType(String memberId, int msgType, Context context, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("member_id", memberId);
		params.put("msg_type", String.valueOf(msgType));
		ApiClient.request("selretix.app.message.type.read", params, context, callback);
	}
}
