/*
 * Builds the parameter maps for system messages and buyer conversations and passes them to
 * SelretixClient's asynchronous invoke. invoke adds the system parameters and signature, and the
 * reply arrives through the callback. Every argument is put into the map without a check, so a
 * null argument becomes a null map value rather than a missing key.
 */
package com.selretix.intf;

import android.content.Context;

import com.selretix.xutils.XRequestCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息相关接口
 */
public class MessageIntf {

	
	/**
	 * 消息列表接口
	 * @param page_no
	 * @param page_size
	 * @param keyword
	 *
	 */
	public static void getMessageList(String page_no,String page_size,String keyword,Context context,XRequestCallBack requestCallBack){
		
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put("page_no", page_no);
		apiparamsMap.put("page_size", page_size);
		// keyword is sent even when it is empty. This method does not drop empty strings the way
		// the product list calls do.
		apiparamsMap.put("keyword", keyword);
		SelretixClient.invoke("selretix.message.system.list",
				apiparamsMap,context,requestCallBack);
	}
	
	/**
	 * 消息详细接口
	 * @param message_id
	 *
	 */
	public static void getMessage(String message_id,Context context,XRequestCallBack requestCallBack){
		
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put("message_id", message_id);
		SelretixClient.invoke("selretix.message.system.get",
				apiparamsMap,context,requestCallBack);
	}
	/**
	 * 卖家消息会话列表<br>
	 * 
	 * @param page_no
	 * @param page_size
	 */
	public static void getTalkBuyerList(String page_no,String page_size,Context context,XRequestCallBack requestCallBack){
		
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put("page_no", page_no);
		apiparamsMap.put("page_size", page_size);
		SelretixClient.invoke("selretix.message.talk.buyer.list",
				apiparamsMap,context,requestCallBack);
	}
	/**
	 * 会话消息列表<br>
	 * 
	 * @param buyer_key
	 * @param page_no
	 * @param page_size
	 * @param is_get_not_read 是否只获取当前买家的未读消息（true为获取未读消息，false为获取全部消息）
	 */
	public static void getTalkRecordList(String buyer_key,String page_no,String page_size,String is_get_not_read,Context context,XRequestCallBack requestCallBack){
		
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put("buyer_key", buyer_key);
		apiparamsMap.put("page_no", page_no);
		apiparamsMap.put("page_size",page_size);
		// The flag travels as a string, so the caller must pass the literal text, e.g. "true" or
		// "false". Nothing here converts or checks it.
		apiparamsMap.put("is_get_not_read",is_get_not_read);
		SelretixClient.invoke("selretix.message.talk.record.list",
				apiparamsMap,context,requestCallBack);
	}
	/**
	 * 发送会话消息<br>
	 * 
	 * @param buyer_key
	 * @param talk_type 消息类型
	 * @param talk_content 消息内容
	 */
	public static void sendMessage(String buyer_key,String talk_type,String talk_content,Context context,XRequestCallBack requestCallBack){
		
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put("buyer_key", buyer_key);
		apiparamsMap.put("talk_type", talk_type);
		// talk_type and talk_content are sent exactly as given, with no encoding or length check
		// before the post.
		apiparamsMap.put("talk_content",talk_content);
		SelretixClient.invoke("selretix.message.talk.record.send",
				apiparamsMap,context,requestCallBack);
	}

}
