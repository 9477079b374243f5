/*
 * Serializable article with a title and a body string. The body is stored as raw text, with no
 * escaping or parsing here.
 */
package com.selretix.model.others;

import java.io.Serializable;

/**
 * 内容文章
 */
public class CmsContent implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String content;		//HTML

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
}
