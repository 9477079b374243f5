/*
 * Serializable entry with a boxed Long id and a title. The id may be null until it is set, and
 * neither value is validated.
 */
package com.selretix.model.others;

import java.io.Serializable;

/**
 * 栏目下的文章
 */
public class CmsColumnContent implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String title;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
