/*
 * Holds one chat message with its text, sender category code, send time and two send-status flags.
 * It is a serializable bean whose accessors pass fields straight through.
 */
package com.selretix.model.message;

import java.io.Serializable;

/**
 * 卖家发给买家消息对象
 */
public class MemberTalkRecord implements Serializable {
	
	private static final long serialVersionUID = 7866484509678654748L;
	
	private String talk_content;	//聊天内容
	private Integer talk_user_type;	//用户类别
	private Long create_time;	//发出时间
    private Boolean isSending;	//是否正在发送
    private Boolean isSendSuccess;	//发送状态（发送成功或失败）
    
	public Integer getTalk_user_type() {
		return talk_user_type;
	}
	
	public void setTalk_user_type(Integer talk_user_type) {
		this.talk_user_type = talk_user_type;
	}
	
	public String getTalk_content() {
		return talk_content;
	}
	
	public void setTalk_content(String talk_content) {
		this.talk_content = talk_content;
	}

	public Long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Long create_time) {
		this.create_time = create_time;
	}
	
	/**
	 * Both flags are boxed Booleans that start as null, so a message can be in a third, unset
	 * state; unboxing null throws a NullPointerException.
	 */
	public Boolean getIsSending() {
		return isSending;
	}

	public void setIsSending(Boolean isSending) {
		this.isSending = isSending;
	}

	public Boolean getIsSendSuccess() {
		return isSendSuccess;
	}

	public void setIsSendSuccess(Boolean isSendSuccess) {
		this.isSendSuccess = isSendSuccess;
	}
}
