/*
 * Summarizes one conversation: the buyer's name, the last message's text and time, a cache key and
 * a count of new messages. It is a serializable bean whose accessors read and write fields
 * directly, with no checks.
 */
package com.selretix.model.message;

import java.io.Serializable;

/**
 * 卖家会员对买家会员对话
 */
public class MemberTalk implements Serializable {

	private static final long serialVersionUID = -2528072562888215828L;
	
	private String buyer_name;	//该用户名称
    private String last_send_content;	//最后发送消息内容
    private Long last_send_time;	//最后发送时间
    private String buyer_key;		//缓存中最后一个会员信息key
    private Integer newMsgNum;	//新的消息数量

	public String getBuyer_name() {
		return buyer_name;
	}

	public void setBuyer_name(String buyer_name) {
		this.buyer_name = buyer_name;
	}

	public String getLast_send_content() {
		return last_send_content;
	}

	public void setLast_send_content(String last_send_content) {
		this.last_send_content = last_send_content;
	}

	public Long getLast_send_time() {
		return last_send_time;
	}

	public void setLast_send_time(Long last_send_time) {
		this.last_send_time = last_send_time;
	}

	public String getBuyer_key() {
		return buyer_key;
	}

	public void setBuyer_key(String buyer_key) {
		this.buyer_key = buyer_key;
	}

	/**
	 * The count is a boxed Integer that starts as null, not zero, so code that adds to it has to
	 * handle null first.
	 */
	public Integer getNewMsgNum() {
		return newMsgNum;
	}

	public void setNewMsgNum(Integer newMsgNum) {
		this.newMsgNum = newMsgNum;
	}

}
