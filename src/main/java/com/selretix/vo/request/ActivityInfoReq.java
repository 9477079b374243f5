/*
 * Serializable request fields for listing the goods of an activity or a schedule, each with a
 * getter and a setter.
 */
package com.selretix.vo.request;

import java.io.Serializable;

/**
 * Goods of a sale activity (or one of its schedules), filtered by name and tags.
 */
public class ActivityInfoReq implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long, so an unset id defaults to 0 rather than null.
	 */
	private long activity_id;
	/**
	 * A primitive long that defaults to 0 when no schedule is set.
	 */
	private long activity_schedule_id;
	/**
	 * The product name filter. It stays null if it is not set.
	 */
	private String product_name;
	/**
	 * A single string for tags, so several tags must share one value.
	 */
	private String tags;

	public long getActivity_id() {
		return activity_id;
	}

	public void setActivity_id(long activity_id) {
		this.activity_id = activity_id;
	}

	public long getActivity_schedule_id() {
		return activity_schedule_id;
	}

	public void setActivity_schedule_id(long activity_schedule_id) {
		this.activity_schedule_id = activity_schedule_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}
}
