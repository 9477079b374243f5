/*
 * Serializable home-page column: its code, name, more link, tags and content entries. The fields
 * keep snake_case names, while the getters and setters use camelCase.
 */
package com.selretix.model.cms;

import java.io.Serializable;
import java.util.List;

/**
 * 首页栏目
 */
public class AppIndexColumn implements Serializable {

	private static final long serialVersionUID = 1L;

	private String column_code;
	private String column_name;
	private String more_url;
	private String tags;
	/**
	 * Null until setContents is called; the list passed in is kept as is.
	 */
	private List<AppIndexColumnContent> contents;

	public String getColumnCode() {
		return column_code;
	}

	public void setColumnCode(String column_code) {
		this.column_code = column_code;
	}

	public String getColumnName() {
		return column_name;
	}

	public void setColumnName(String column_name) {
		this.column_name = column_name;
	}

	public String getMoreUrl() {
		return more_url;
	}

	public void setMoreUrl(String more_url) {
		this.more_url = more_url;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public List<AppIndexColumnContent> getContents() {
		return contents;
	}

	public void setContents(List<AppIndexColumnContent> contents) {
		this.contents = contents;
	}
}
