/*
 * Serializable record pairing a time value with a text entry. The time is a boxed Long, so it
 * stays null until it is set.
 */
package com.selretix.model.order;

import java.io.Serializable;

/**
 * 物流跟踪记录
 */
public class TradeExpressFollow implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 毫秒 */
	private Long time;
	private String content;

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
