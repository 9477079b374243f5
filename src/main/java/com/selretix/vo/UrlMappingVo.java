package com.selretix.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A URL rule: a web URL matching the regular expression pattern is rewritten to replacement
 * (which may use the pattern's groups, e.g. "$1" for a product id).
 */
@DatabaseTable(tableName = "url_mapping")
public class UrlMappingVo implements Serializable {
	private static final long serialVersionUID = 1L;
	@DatabaseField(generatedId = true)
	private long id;
	@DatabaseField
	private String pattern;
	@DatabaseField
	private String replacement;

	public long getId() {
		return id;
	}
	public String getPattern() {
		return pattern;
	}
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
	public String getReplacement() {
		return replacement;
	}
	public void setReplacement(String replacement) {
		this.replacement = replacement;
	}
}
