/*
 * Holds request fields for one page of messages. Paging starts at page 1 with 10 items per page
 * unless changed.
 */
package com.selretix.vo.request;

import java.io.Serializable;

/**
 * One page of system messages of a type.
 */
public class MessageListReq implements Serializable {
	private static final long serialVersionUID = 1L;

	private int msg_type;
	/**
	 * Initial values, so a new request asks for the first page of 10 without any setter calls.
	 */
	private int page_no = 1;
	private int page_size = 10;

	/**
	 * With the no-argument constructor, msg_type stays 0 until setMsg_type is called.
	 */
	public MessageListReq() {
	}

	public MessageListReq(int msg_type) {
		this.msg_type = msg_type;
	}

	public int getMsg_type() {
		return msg_type;
	}

	public void setMsg_type(int msg_type) {
		this.msg_type = msg_type;
	}

	public int getPage_no() {
		return page_no;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	public int getPage_size() {
		return page_size;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}
}
