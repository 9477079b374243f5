/*
 * Serializable system notice with id, type, title, content and notify time.
 */
package com.selretix.model.message;

import java.io.Serializable;

/**
 * 系统通知
 */
public class SystemMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so it reads null until set, unlike msg_type, which reads 0.
	 */
	private Long message_id;
	private int msg_type;		//2 查看详情，其它为跳转链接
	private String title;
	private String content;
	private Long notify_time;	//通知时间

	public Long getMessage_id() {
		return message_id;
	}

	public void setMessage_id(Long message_id) {
		this.message_id = message_id;
	}

	public int getMsg_type() {
		return msg_type;
	}

	public void setMsg_type(int msg_type) {
		this.msg_type = msg_type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getNotify_time() {
		return notify_time;
	}

	public void setNotify_time(Long notify_time) {
		this.notify_time = notify_time;
	}
}
