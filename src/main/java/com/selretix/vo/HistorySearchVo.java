/*
 * An ORMLite row in table "history_search" that stores one search keyword with the member, its
 * category and its time. The id has no setter, because the database assigns it on insert.
 */
package com.selretix.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/** A keyword the member searched, with its category (goods or store). */
@DatabaseTable(tableName = "history_search")
public class HistorySearchVo implements Serializable {
	private static final long serialVersionUID = 1L;
	@DatabaseField(generatedId = true)
	private long id;
	/**
	 * Stores the member's id, so that rows of different members can share the table.
	 */
	@DatabaseField
	private String member_id;
	/**
	 * Holds the category value for this keyword, as the class doc describes.
	 */
	@DatabaseField
	private String category;
	@DatabaseField
	private String content;
	/**
	 * This is set by the caller, and the class never fills it in. Rows without it have a null
	 * date.
	 */
	@DatabaseField
	private Date create_time;

	public long getId() {
		return id;
	}
	public String getMember_id() {
		return member_id;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Date getCreate_time() {
		return create_time;
	}
	public void setCreate_time(Date create_time) {
		this.create_time = create_time;
	}
}
