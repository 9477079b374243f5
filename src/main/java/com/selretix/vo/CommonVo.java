/*
 * An ORMLite row in table "common" that stores one server answer as JSON text, together with its
 * purpose and creation date. It exposes no setter for id, because the database assigns it.
 */
package com.selretix.vo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/** A cached server answer (JSON text), keyed by purpose, e.g. "global_advert". */
@DatabaseTable(tableName = "common")
public class CommonVo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * ORMLite assigns this id on insert, so it stays 0 until the row is created.
	 */
	@DatabaseField(generatedId = true)
	private long id;
	/**
	 * This is indexed so that queries filtering by purpose avoid a full table scan.
	 */
	@DatabaseField(index = true)
	private String purpose;
	/**
	 * LONG_STRING stores the JSON as long text instead of ORMLite's default length-limited string
	 * column.
	 */
	@DatabaseField(dataType = DataType.LONG_STRING)
	private String content;
	/**
	 * This is set by the caller. Nothing in this class fills it in.
	 */
	@DatabaseField
	private Date create_date;

	public long getId() {
		return id;
	}
	public String getPurpose() {
		return purpose;
	}
	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Date getCreate_date() {
		return create_date;
	}
	public void setCreate_date(Date create_date) {
		this.create_date = create_date;
	}
}
