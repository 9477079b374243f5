/*
 * Holds one member score entry in public fields that callers read and write directly. Only
 * create_date_time is numeric; the rest, value included, are strings.
 */
package com.selretix.vo.response;

import java.io.Serializable;

public class MemberScore implements  Serializable {
	private static final long serialVersionUID = 4515865842246902402L;
	/**
	 * value
	 */
	public String value;
	/**
	 * score_line_no
	 */
	public String score_line_no;
	/**
	 * create_date_time
	 */
	public long create_date_time;
	/**
	 * score_type
	 */
	public String score_type;
	/**
	 * member_id
	 */
	public String member_id;
	/**
	 * remark
	 */
	public String remark;
}
