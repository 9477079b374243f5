/*
 * Serializable named group holding an array of content entries. The setter keeps the array
 * reference it is given, so callers share it, and it may be null.
 */
package com.selretix.model.others;

import java.io.Serializable;

/**
 * 内容栏目
 */
public class CmsColumn implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private CmsColumnContent[] contents;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public CmsColumnContent[] getContents() {
		return contents;
	}

	public void setContents(CmsColumnContent[] contents) {
		this.contents = contents;
	}
}
